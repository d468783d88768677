package com.calvatro.architecture.caddy.common.utils;

import java.nio.file.Paths;

/**
 * Facts about the project that the program runs in.
 */
public class ProjectUtil {

    /**
     * The project's name: the name of the folder that the program runs in (user.dir).
     */
    public static String getProjectName() {
        return Paths.get(System.getProperty("user.dir")).getFileName().toString();
    }
}
