package com.beltetor.solo.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.start.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every path that a class of either part declares with @Route resolves, in the running app, to a class
 * that declares it (or to the class without a @Route of its own that a present table names); where the
 * host's partner code and the plug-in both declare one, the present table's (the product module's) class
 * keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    private static final Pattern ROUTE = Pattern.compile("@Route\\(\\s*path\\s*=\\s*\"([^\"]+)\"[^)]*\\)[^{]*?(?:class|object)\\s+(\\w+)");
    private static final Pattern PACKAGE = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** Path to the classes whose @Route names it, read from the sources of both parts. */
    private static Map<String, Set<String>> declaredRoutes() throws IOException {
        Map<String, Set<String>> routes = new TreeMap<>();
        for (String root : new String[]{"001_com/src/main/java", "002_com/src/main/java"}) {
            List<Path> files = new ArrayList<>();
            try (Stream<Path> walk = Files.walk(Paths.get(root))) {
                walk.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).forEach(files::add);
            }
            for (Path file : files) {
                String source = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                Matcher pkg = PACKAGE.matcher(source);
                Matcher route = ROUTE.matcher(source);
                String packageName = pkg.find() ? pkg.group(1) + "." : "";
                while (route.find()) {
                    routes.computeIfAbsent(route.group(1), k -> new TreeSet<>()).add(packageName + route.group(2));
                }
            }
        }
        return routes;
    }

    @Test
    public void everyDeclaredPathResolvesToItsClass() throws IOException {
        Map<String, Set<String>> routes = declaredRoutes();
        assertTrue(routes.size() > 100);
        Set<String> declaring = new TreeSet<>();
        routes.values().forEach(declaring::addAll);
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Set<String>> route : routes.entrySet()) {
            Postcard postcard = ARouter.getInstance().build(route.getKey());
            try {
                LogisticsCenter.completion(postcard);
            } catch (RuntimeException e) {
                wrong.add(route.getKey() + " resolves nowhere");
                continue;
            }
            String target = postcard.getDestination().getName();
            if (!route.getValue().contains(target) && declaring.contains(target)) {
                wrong.add(route.getKey() + " -> " + target + ", declared by " + route.getValue());
            } else if (route.getValue().size() > 1 && target.startsWith("com.beltetor.solo.plugin.partner.")) {
                wrong.add(route.getKey() + " -> the plug-in's " + target + " instead of the present table's class");
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void injectedProviderResolvesToItsImplementation() {
        ScoreProviderService provider = ARouter.getInstance().navigation(ScoreProviderService.class);
        assertNotNull(provider);
        assertEquals("com.beltetor.solo.plugin.score.output.ScoreOutputService", provider.getClass().getName());
    }
}
