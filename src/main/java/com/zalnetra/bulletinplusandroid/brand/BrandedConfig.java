/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.zalnetra.bulletinplusandroid.brand;

@SuppressWarnings("unused")
public class BrandedConfig {
}
