/*
 * Holds a backend return code and message, defaulting to 0 and empty.
 */
package gf0;

public class RpcResult {
    public int no = 0;      //后台返回码
    public String msg = "";  //后台返回信息

    public RpcResult() {
    }

    public RpcResult(int no, String msg) {
        this.no = no;
        this.msg = msg;
    }
}
