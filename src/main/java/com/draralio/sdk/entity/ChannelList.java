package com.draralio.sdk.entity;

/**
 * Reply of the channel list request.
 */
public class ChannelList extends BaseEntity {
}
