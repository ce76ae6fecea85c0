/*
 * Compiles an OpenGL ES 2.0 shader of the given type from source text. It returns the new shader
 * handle on success. It returns 0 when GLES20 cannot create a shader or the compile status is
 * false, and logs a warning through LogDispatcher in both cases. Callers must treat 0 as failure,
 * and the GLES20 calls need a current GL context on the calling thread.
 */
package shader

import android.opengl.GLES20
import app.logging.LogDispatcher
import app.logging.LogLevel
import kotlin.text.isBlank

fun compileShader(type: Int, source: String): Int {
    val shaderHandle = GLES20.glCreateShader(type)
    if (shaderHandle == 0) {
        // If no LogDispatcher exists yet, one is created under a lock on its class and then used
        // for the warning.
        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        dispatcher?.log(
            "ShaderHelper",
            "Could not create new shader.",
            LogLevel.WARNING
        )
        return 0
    }
    GLES20.glShaderSource(shaderHandle, source)
    GLES20.glCompileShader(shaderHandle)
    val compileStatus = IntArray(1)
    GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
    // get shader compile log
    val shaderInfo = GLES20.glGetShaderInfoLog(shaderHandle)
    if (!shaderInfo.isBlank())
        shaderInfo.contains("Success", false)
    // check status
    if (compileStatus[0] == 0) {
        // A failed shader is deleted before returning 0, so the caller never gets a handle it
        // would have to release.
        GLES20.glDeleteShader(shaderHandle)
        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        dispatcher?.log(
            "ShaderHelper",
            "Compilation of shader failed.",
            LogLevel.WARNING
        )
        return 0
    }
    return shaderHandle
}
