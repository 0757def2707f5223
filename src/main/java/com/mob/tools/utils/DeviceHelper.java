package com.mob.tools.utils;

import java.io.IOException;

public class DeviceHelper {

    /**
     * Starts the command as a separate process; the caller reads its output and destroys it.
     */
    public static Process invokeRuntimeExec(String command) throws IOException {
        // The string is split on whitespace and run without a shell, so quotes and pipes are not
        // interpreted.
        return Runtime.getRuntime().exec(command);
    }
}
