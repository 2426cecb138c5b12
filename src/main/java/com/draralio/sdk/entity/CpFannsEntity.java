package com.draralio.sdk.entity;

/**
 * Reply of the fans list request.
 */
public class CpFannsEntity extends BaseEntity {
}
