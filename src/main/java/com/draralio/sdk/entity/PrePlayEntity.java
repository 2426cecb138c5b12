package com.draralio.sdk.entity;

/**
 * Reply of the pre-play request.
 */
public class PrePlayEntity extends BaseEntity {
}
