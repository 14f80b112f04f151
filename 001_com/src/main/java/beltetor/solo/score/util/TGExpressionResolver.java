package beltetor.solo.score.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 变量表：把 ${name} 换成登记对象的 toString()，每次解析时取值
 */
public class TGExpressionResolver {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    private final Map<String, Object> variables = new HashMap<String, Object>();

    public static TGExpressionResolver getInstance(TGContext context) {
        synchronized (context) {
            String key = TGExpressionResolver.class.getName();
            TGExpressionResolver instance = (TGExpressionResolver) context.getAttribute(key);
            if (instance == null) {
                instance = new TGExpressionResolver();
                context.setAttribute(key, instance);
            }
            return instance;
        }
    }

    public synchronized void setVariable(String name, Object value) {
        variables.put(name, value);
    }

    public synchronized String resolve(String expression) {
        if (expression == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(expression);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            Object value = variables.get(matcher.group(1));
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value.toString() : matcher.group()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
