/*
 * Declares the RPC endpoint that fetches pritaro info. The params map is sent as query parameters
 * and the request is serialized with Gson. The response comes back as a raw string and is
 * delivered to the callback on the main thread.
 */
package app.pritaro

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.io.StringDeserializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface PritaRoService : RpcService {
    @Path("/pritaro/info")
    @Serialization(value = GsonSerializer::class)
    @Deserialization(StringDeserializer::class)
    fun fetchInfo(@QueryParameter("") params: Map<String, Any?>?,
                  @TargetThread(ThreadType.MAIN) callback: RpcService.Callback<String>)
}
