package com.idnivm.base;

/**
 * Marker type of a view model's data source.
 */
public class BaseModel {
}
