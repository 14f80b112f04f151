/*
 * Concrete action context for the Android layer; it adds no members to TGActionContext.
 */
package beltetor.solo.score.android.action;

import beltetor.solo.score.action.TGActionContext;

public class TGActionContextImpl extends TGActionContext{
}
