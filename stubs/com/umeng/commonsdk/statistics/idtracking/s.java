// Stand-in for the analytics SDK internals com.umeng.commonsdk (not rebuilt), written from this
// project's callers (app.net.GuiderHostnameVerifier). Only the type is needed.
package com.umeng.commonsdk.statistics.idtracking;

/** The id tracker that owns the guider host check. */
public class s {
}
