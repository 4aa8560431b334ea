package com.fenlaria.machinistcalculator.lite;

/**
 * Build constants of this edition; TruePosition reads FLAVOR.
 */
public final class BuildConfig {
    public static final String FLAVOR = "lite";
}
