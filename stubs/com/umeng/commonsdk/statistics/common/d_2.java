// Stand-in for the analytics SDK internals com.umeng.commonsdk (not rebuilt), written from this
// project's callers (app.filter.UmengFileFilter). Only the types are needed.
package com.umeng.commonsdk.statistics.common;

public class d_2 {
    /** The owner of the "um" file filter. */
    public static class a_2 {
    }
}
