package com.draralio.sdk;

import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.DomainEntity;

/**
 * Reply of the boot config request.
 */
public class InitEntity extends BaseEntity {
    /**
     * There is no setter, so this holds only what the reply parsing put in, or null.
     */
    private DomainEntity data;

    public DomainEntity getData() {
        return data;
    }
}
