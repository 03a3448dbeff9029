package com.belsatro.imatran.kettera;

/**
 * This is the Kettera specific Data Binding information
 */
public class DataBindingInfo {
}
