/*
 * Hook that receives an action name and context and returns a boolean decision.
 */
package beltetor.solo.score.action;

public interface TGActionInterceptor {

    public boolean intercept(String actionName, TGActionContext context) throws TGActionException;

}
