/*
 * A volatile static flag, so a setEnv made on one thread is seen by all threads.
 */
package support;

/**
 * The verification SDK's environment: true for the test environment.
 */
public class EnvConfig {
    public static volatile boolean testEnv;

    public static void setEnv(boolean testEnv) {
        EnvConfig.testEnv = testEnv;
    }
}
