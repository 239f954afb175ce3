/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.obraria.brickcoltd.mvp.model.entity;

public class EventCartNum {}
