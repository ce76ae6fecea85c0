/*
 * Draws a list of textured, tinted quads with OpenGL ES 2.0 through the renderer callbacks.
 * onSurfaceCreated builds the shader program and looks up its attribute and uniform locations. It
 * then points the attributes at three shared direct buffers and draws each element's drawable
 * resource into a texture. onSurfaceChanged sets an aspect-correct orthographic projection and
 * turns each element's pixel center and size into a model matrix, which it saves as the element's
 * base. onDrawFrame then refills the shared buffers for each element, restores and animates its
 * model matrix, and draws it.
 */
package app.hydro

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import androidx.core.content.res.ResourcesCompat
import app.gl.animation.AnimationRenderer
import app.gl.animation.GlObject
import app.logging.LogDispatcher
import app.logging.LogLevel
import shader.ShaderValues
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

internal class FrameRenderer(context: Context) : AnimationRenderer(context) {
    /**
     * Called with the new surface width and height at the very start of onSurfaceChanged, before
     * element centers are read, so a listener such as ImageCenterUpdater can move elements for
     * that size first.
     */
    var sizeChangedListener: Function2<Int, Int, Unit>? = null

    /**
     * Linked program, or 0 when creation or linking failed in onSurfaceCreated.
     */
    var programId = 0

    /**
     * Holds one element's vertices at a time: 32 bytes is 8 floats, that is 4 vertices of 2
     * components, matching the size-2 position attribute and the 4-vertex fan drawn in
     * onDrawFrame.
     */
    val vertexBuffer = ByteBuffer.allocateDirect(32)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()

    /**
     * Attribute and uniform locations looked up in onSurfaceCreated; the names used there must
     * match the shader sources.
     */
    var positionHandle = 0

    var mvpMatrixHandle = 0

    var colorHandle = 0

    /**
     * Location of u_Position_Matrix, which receives each element's model matrix, while
     * mvpMatrixHandle receives the projection.
     */
    var positionMatrixHandle = 0

    var texCoordHandle = 0

    var textureUnitHandle = 0

    /**
     * Filled once with the 8 floats (32 bytes) of TEXTURE_COORDS; the put leaves its position at
     * the end until onSurfaceCreated rewinds it.
     */
    val texCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(TEXTURE_COORDS)

    /**
     * Per-vertex RGBA for one element: 64 bytes is 16 floats, 4 vertices of 4 components.
     */
    val colorBuffer = ByteBuffer.allocateDirect(64)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()

    /**
     * Starts as identity and is overwritten by Matrix.orthoM on every surface change.
     */
    val projectionMatrix = floatArrayOf(
            1.0f, 0.0f, 0.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f, 
            0.0f, 0.0f, 1.0f, 0.0f, 
            0.0f, 0.0f, 0.0f, 1.0f
    )

    /**
     * Surface size in pixels from the last onSurfaceChanged; also copied onto each element there.
     */
    var viewWidth = 0

    var viewHeight = 0

    /**
     * Half-extents of the visible area in projection units: the shorter side spans -1 to 1 and the
     * longer side is stretched by the aspect ratio.
     */
    var scaleX = 0.0f

    var scaleY = 0.0f

    /**
     * Shorter surface side in pixels; half of it equals one projection unit when element sizes are
     * converted.
     */
    var minDimension = 0

    companion object {
        /**
         * Texture-space corners in fan order, one pair per vertex of the quad drawn with
         * GL_TRIANGLE_FAN.
         */
        val TEXTURE_COORDS = floatArrayOf(
                0.0f, 0.0f, 
                1.0f, 0.0f, 
                1.0f, 1.0f, 
                0.0f, 1.0f
        )
    }

    /**
     * Clears, then draws each element in list order, so later elements are blended over earlier
     * ones.
     */
    override
    fun onDrawFrame(
            glUnused: GL10
    ) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        elements.forEach { drawable ->
            vertexBuffer.clear()
            vertexBuffer.put(drawable.vertexCoords)
            vertexBuffer.position(0)

            // With an animation, modelMatrix is reset from baseMatrix each frame before update, so
            // whatever update does to it starts from the layout matrix built in onSurfaceChanged.
            drawable.animation?.let { animation ->
                System.arraycopy(
                        drawable.baseMatrix,
                        0,
                        drawable.modelMatrix,
                        0,
                        drawable.modelMatrix.size
                )
                animation.update(System.currentTimeMillis(), drawable)
            }

            // Colors take the same in-place path, up to 16 floats.
            colorBuffer.clear()
            colorBuffer.put(drawable.colors)
            colorBuffer.position(0)

            // Projection goes to u_Matrix and the model matrix to u_Position_Matrix; the vertex
            // shader computes projection times model times position.
            GLES20.glUniformMatrix4fv(
                    mvpMatrixHandle,
                    1,
                    false,
                    projectionMatrix,
                    0
            )

            GLES20.glUniformMatrix4fv(
                    positionMatrixHandle,
                    1,
                    false,
                    drawable.modelMatrix,
                    0
            )

            // Each element's texture is bound to unit 0 and the sampler is pointed at that unit;
            // the 4-vertex fan forms the quad.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, drawable.textureId)
            GLES20.glUniform1i(textureUnitHandle, 0)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
        }
    }

    /**
     * Recomputes the projection and every element's layout for a new surface size.
     */
    override
    fun onSurfaceChanged(
            glUnused: GL10,
            width: Int,
            height: Int
    ) {
        sizeChangedListener?.invoke(width, height)
        GLES20.glViewport(0, 0, width, height)

        // Portrait 1080×1920 gives minDimension 1080, scaleX 1 and scaleY about 1.78; landscape
        // swaps the roles, and a square surface takes the else branch with both scales 1.
        if (width > height) {
            minDimension = height
            scaleX = width.toFloat() / height.toFloat()
            scaleY = 1.0f
        } else {
            minDimension = width
            scaleX = 1.0f
            scaleY = height.toFloat() / width.toFloat()
        }

        // Maps x in [-scaleX, scaleX] and y in [-scaleY, scaleY] onto the viewport, so a unit
        // square stays square on screen.
        Matrix.orthoM(
                projectionMatrix,
                0,
                -scaleX,
                scaleX,
                -scaleY,
                scaleY,
                -1.0f,
                1.0f
        )

        viewWidth = width
        viewHeight = height

        // Converts pixel centers to projection units with y flipped, since screen y grows
        // downward. For 1080×1920, centerX 540 gives translateX 0, and centerY 0 gives (1920 - 0)
        // / 1920 × 1.78 = 1.78, the top edge. viewWidth / 2 is integer division, so odd widths
        // round down.
        elements.forEach { drawable ->
            drawable.translateX = (
                    (drawable.centerX - (viewWidth / 2).toFloat()) /
                    (viewWidth / 2).toFloat() *
                    scaleX
            )

            drawable.translateY = (
                    (viewHeight - drawable.centerY * 2.0f) /
                    viewHeight.toFloat() *
                    scaleY
            )

            // Pixel size divided by minDimension / 2, one projection unit: a 540 px wide element
            // on a 1080 px short side gets scaleX 1.
            drawable.scaleX = drawable.width / (minDimension / 2).toFloat()
            drawable.scaleY = drawable.height / (minDimension / 2).toFloat()

            // Both matrices go back to identity, so a resize does not stack onto the previous
            // layout.
            System.arraycopy(
                    GlObject.IDENTITY,
                    0,
                    drawable.modelMatrix,
                    0,
                    drawable.modelMatrix.size
            )

            System.arraycopy(
                    GlObject.IDENTITY,
                    0,
                    drawable.baseMatrix,
                    0,
                    drawable.baseMatrix.size
            )

            // translateM then scaleM post-multiply, so vertices are scaled first and then moved to
            // the center.
            Matrix.translateM(
                    drawable.modelMatrix,
                    0,
                    drawable.translateX,
                    drawable.translateY,
                    0.0f
            )

            Matrix.scaleM(
                    drawable.modelMatrix,
                    0,
                    drawable.scaleX,
                    drawable.scaleY,
                    1.0f
            )

            drawable.viewWidth = viewWidth
            drawable.viewHeight = viewHeight
            drawable.scaleFactorX = scaleX
            drawable.scaleFactorY = scaleY

            // The finished layout matrix is saved as baseMatrix, which onDrawFrame restores before
            // each animation update.
            System.arraycopy(
                    drawable.modelMatrix,
                    0,
                    drawable.baseMatrix,
                    0,
                    drawable.modelMatrix.size
            )
        }
    }

    /**
     * Builds the GL state for a new context: program, attribute setup, one texture per element,
     * and blending. Element width and height set here are what onSurfaceChanged later scales by.
     */
    override
    fun onSurfaceCreated(
            glUnused: GL10,
            config: EGLConfig
    ) {
        // Level for the failure logs below; the validation log uses INFO instead.
        val logLevel = LogLevel.WARNING
        // Clears to fully transparent black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)

        val vertexShader = shader.ShaderHelper.compileShader(
                GLES20.GL_VERTEX_SHADER,
                /* language=glsl */
                """
                uniform mat4 u_Matrix;
                uniform mat4 u_Position_Matrix;
                attribute vec4 a_Position;
                // Texture coordinates: 2 components，S and T axis
                attribute vec2 a_texCoord;
                varying vec2 v_texCoord;
                attribute vec4 a_color;
                varying vec4 v_color;
                void main()
                {
                    v_texCoord = a_texCoord;
                    v_color = a_color;
                    gl_Position = u_Matrix * u_Position_Matrix * a_Position;
                }
        """
        )

        val fragmentShader = shader.ShaderHelper.compileShader(
                GLES20.GL_FRAGMENT_SHADER,
                /* language=glsl */
                """
                precision mediump float;
                varying vec2 v_texCoord;
                varying vec4 v_color;
                // sampler2D：2D texture data array
                uniform sampler2D u_TextureUnit;
                void main()
                {
                    gl_FragColor = v_color * texture2D(u_TextureUnit, v_texCoord);
                }
        """
        )

        // A zero id means creation failed; it is logged and 0 stays as the program.
        var programId = GLES20.glCreateProgram()
        if (programId == 0) {
            // Gets the shared LogDispatcher, creating it under a class lock if none exists yet;
            // each log call below repeats this pattern.
            val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            dispatcher?.logDefault(
                    "ShaderHelper",
                    "Could not create new program",
                    logLevel
            )
        } else {
            GLES20.glAttachShader(programId, vertexShader)
            GLES20.glAttachShader(programId, fragmentShader)
            GLES20.glLinkProgram(programId)

            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(
                    programId,
                    GLES20.GL_LINK_STATUS,
                    linkStatus,
                    0
            )

            GLES20.glGetProgramInfoLog(programId).isBlank()
            // On link failure the program is deleted and programId set to 0, so every later call
            // in this method works with program 0.
            if (linkStatus[0] == 0) {
                GLES20.glDeleteProgram(programId)
                val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                dispatcher?.logDefault(
                        "ShaderHelper",
                        "Linking of program failed.",
                        logLevel
                )
                programId = 0
            }
        }

        // Stored before validation, so the field holds the result whatever validation reports.
        this.programId = programId
        GLES20.glValidateProgram(programId)
        val validateStatus = IntArray(1)
        GLES20.glGetProgramiv(
                programId,
                GLES20.GL_VALIDATE_STATUS,
                validateStatus,
                0
        )

        // Validation problems are only logged at INFO, and setup continues with the same program.
        if (validateStatus[0] != 1) {
            val message = "Results of validating program: ${validateStatus[0]}\nLog:" +
                    GLES20.glGetProgramInfoLog(programId)
            val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            dispatcher?.logDefault(
                    "ShaderHelper",
                    message,
                    LogLevel.INFO
            )
        }

        GLES20.glUseProgram(this.programId)

        // Names must match the shader sources above; glGetAttribLocation and glGetUniformLocation
        // return -1 for a name that is missing or optimized away.
        positionHandle = GLES20.glGetAttribLocation(this.programId, "a_Position")
        mvpMatrixHandle = GLES20.glGetUniformLocation(this.programId, "u_Matrix")
        positionMatrixHandle = GLES20.glGetUniformLocation(this.programId, "u_Position_Matrix")
        colorHandle = GLES20.glGetAttribLocation(this.programId, "a_color")
        texCoordHandle = GLES20.glGetAttribLocation(this.programId, "a_texCoord")
        textureUnitHandle = GLES20.glGetUniformLocation(this.programId, "u_TextureUnit")

        // Client-side attribute pointers are set once here and keep referring to these buffers,
        // which onDrawFrame refills for each element; rewinding first makes GL read from index 0.
        vertexBuffer.position(0)
        GLES20.glVertexAttribPointer(
                positionHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                vertexBuffer
        )

        GLES20.glEnableVertexAttribArray(positionHandle)

        colorBuffer.position(0)
        GLES20.glVertexAttribPointer(
                colorHandle,
                4,
                GLES20.GL_FLOAT,
                false,
                0,
                colorBuffer
        )

        GLES20.glEnableVertexAttribArray(colorHandle)

        // The initial put left texCoordBuffer at its end, so this rewind is what lets the
        // coordinates be read from the first pair.
        texCoordBuffer.position(0)
        GLES20.glVertexAttribPointer(
                texCoordHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                texCoordBuffer
        )

        GLES20.glEnableVertexAttribArray(texCoordHandle)

        // Creates one texture per element by drawing its resource into a bitmap; the result is
        // written back to textureId, width and height.
        elements.forEach { drawable ->
            val textureObjectIds = IntArray(1)
            GLES20.glGenTextures(
                    textureObjectIds.size,
                    textureObjectIds,
                    0
            )

            val textureData: ShaderValues
            // Without a texture id, the element gets the values ShaderValues() starts with.
            if (textureObjectIds[0] == 0) {
                val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                dispatcher?.logDefault(
                        "TextureHelper",
                        "Could not generate a new OpenGL texture object.",
                        logLevel
                )
                textureData = ShaderValues()
            } else {
                textureData = ShaderValues()
                val resources = context.resources
                // If the resource cannot be loaded, textureData also keeps its ShaderValues()
                // starting values.
                val resourceDrawable = ResourcesCompat.getDrawable(resources, drawable.resId, null)
                if (resourceDrawable != null) {
                    // use the configured size if set, otherwise the intrinsic size in dp
                    if (drawable.width > 0.0f && drawable.height > 0.0f) {
                        resourceDrawable.setBounds(0, 0, drawable.width.toInt(), drawable.height.toInt())
                        textureData.second = drawable.width.toInt()
                        textureData.third = drawable.height.toInt()
                    } else {
                        // Example: an intrinsic width of 96 px at density 2.0 gives a 48 px wide
                        // bitmap.
                        val density = resources.displayMetrics.density
                        val intrinsicWidth = (resourceDrawable.intrinsicWidth / density).toInt()
                        val intrinsicHeight = (resourceDrawable.intrinsicHeight / density).toInt()
                        resourceDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        textureData.second = intrinsicWidth
                        textureData.third = intrinsicHeight
                    }

                    // Both sizes must be positive, because Bitmap.createBitmap rejects zero or
                    // negative dimensions.
                    val bitmap: Bitmap? = Bitmap.createBitmap(
                            textureData.second,
                            textureData.third,
                            Bitmap.Config.ARGB_8888
                    )
                    if (bitmap == null) {
                        val message = "Resource ID ${drawable.resId} could not be decoded."
                        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        dispatcher?.logDefault(
                                "TextureHelper",
                                message,
                                logLevel
                        )
                        // The texture id is released here, and textureData.first keeps its
                        // starting value.
                        GLES20.glDeleteTextures(1, textureObjectIds, 0)
                    } else {
                        val canvas = Canvas(bitmap)
                        // Starts fully transparent, so pixels the drawable does not cover keep
                        // alpha 0.
                        bitmap.eraseColor(0)
                        resourceDrawable.draw(canvas)
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureObjectIds[0])
                        // Linear filtering without mipmaps and clamped edges, so sampling near 0
                        // or 1 does not wrap to the opposite side.
                        GLES20.glTexParameterf(
                                GLES20.GL_TEXTURE_2D,
                                GLES20.GL_TEXTURE_MIN_FILTER,
                                GLES20.GL_LINEAR.toFloat()
                        )
                        GLES20.glTexParameterf(
                                GLES20.GL_TEXTURE_2D,
                                GLES20.GL_TEXTURE_MAG_FILTER,
                                GLES20.GL_LINEAR.toFloat()
                        )
                        GLES20.glTexParameterf(
                                GLES20.GL_TEXTURE_2D,
                                GLES20.GL_TEXTURE_WRAP_S,
                                GLES20.GL_CLAMP_TO_EDGE.toFloat()
                        )
                        GLES20.glTexParameterf(
                                GLES20.GL_TEXTURE_2D,
                                GLES20.GL_TEXTURE_WRAP_T,
                                GLES20.GL_CLAMP_TO_EDGE.toFloat()
                        )
                        // Uploads the bitmap as level 0; once uploaded the bitmap is no longer
                        // needed and is recycled.
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
                        bitmap.recycle()
                        textureData.first = textureObjectIds[0]
                    }
                }
            }

            // The element's width and height are replaced by the texture's pixel size, which
            // onSurfaceChanged turns into scale; a configured size is truncated to whole pixels.
            drawable.textureId = textureData.first
            drawable.width = textureData.second.toFloat()
            drawable.height = textureData.third.toFloat()
        }

        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends premultiplied colors, the form in which
        // Android bitmaps store alpha.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(
                GLES20.GL_ONE,
                GLES20.GL_ONE_MINUS_SRC_ALPHA
        )

        System.currentTimeMillis()
    }
}
