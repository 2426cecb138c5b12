package com.draralio.sdk.ui.event;

/**
 * Posted on the event engine when the list of followed authors changed.
 */
public class FollowListEvent {
}
