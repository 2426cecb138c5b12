/*
 * Declares an entity with no fields or methods, so instances carry no data.
 */
package com.dradetix.android.mvp.model.entity;

public class AuthBean {
}
