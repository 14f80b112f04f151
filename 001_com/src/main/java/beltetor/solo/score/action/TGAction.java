/*
 * Single-method contract: execute runs against a TGActionContext and may throw TGActionException.
 */
package beltetor.solo.score.action;

public interface TGAction {

    public void execute(TGActionContext context) throws TGActionException;

}
