package com.ixdevel.mwsdk;

/**
 * Where this package comes from, loaded with the channel config by InternalConfig. No caller reads
 * a member of it yet.
 */
public class SourceInfo {
}
