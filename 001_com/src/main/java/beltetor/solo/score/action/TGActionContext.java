/*
 * Abstract context for actions, adding no members to TGAbstractContext.
 */
package beltetor.solo.score.action;

import beltetor.solo.score.util.TGAbstractContext;

public abstract class TGActionContext extends TGAbstractContext {
}
