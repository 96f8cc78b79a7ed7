package com.selronix.vttv2;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Command-line start: runs LauncherRun, which launches the app as Android's launcher would. */
public final class AppLauncher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LauncherRun.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when every test in LauncherRun passed, so scripts can detect a
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
