package com.zenderix.broker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Generated from the manifest, so change this permission name there, not here.
         */
        public static final String JPUSH_MESSAGE = "com.zenderix.broker.permission.JPUSH_MESSAGE";
    }
}
