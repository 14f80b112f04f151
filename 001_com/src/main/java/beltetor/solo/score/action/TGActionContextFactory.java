/*
 * Factory contract that builds a TGActionContext and may fail with TGActionException.
 */
package beltetor.solo.score.action;

public interface TGActionContextFactory {

    public TGActionContext createActionContext() throws TGActionException;

}
