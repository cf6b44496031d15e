/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivinex.unzipandro;

public class DataBindingTriggerClass {}
