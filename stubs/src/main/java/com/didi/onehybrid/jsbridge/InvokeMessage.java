// Stand-in for the hybrid SDK's bridge message: a module's method called from a page with its args.
package com.didi.onehybrid.jsbridge;

public class InvokeMessage {

    private final String moduleName;
    private final String functionName;
    private final String args;

    public InvokeMessage(String moduleName, String functionName, String args) {
        this.moduleName = moduleName;
        this.functionName = functionName;
        this.args = args;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return moduleName + "." + functionName + "(" + args + ")";
    }
}
