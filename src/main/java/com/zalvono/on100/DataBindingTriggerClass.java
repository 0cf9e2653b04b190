/*
 * Declares an empty public class with no members or behavior.
 */
package com.zalvono.on100;

public class DataBindingTriggerClass {
}
