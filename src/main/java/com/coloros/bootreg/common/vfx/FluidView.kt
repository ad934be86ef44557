/*
 * Fills a view with an animated fluid pattern from an AGSL RuntimeShader, or acts as a plain View
 * when FeatureCompat.isBasicOs is true. Construction picks the mode and creates the shader, paint
 * and noise bitmap. Attaching to a window binds the bitmap and puts the shader on the paint, and
 * each resize passes the size and resets time to 0. Drawing floods the canvas with that paint, and
 * updateEffect only requests a redraw.
 */
package com.coloros.bootreg.common.vfx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.compat.FeatureCompat

class FluidView : View {
    private var paint: Paint? = null
    private var fluidBitMap: Bitmap? = null
    var effectShader: RuntimeShader? = null
    /**
     * Overwritten by initView from FeatureCompat.isBasicOs. When false, no shader, paint or bitmap
     * exists and each override falls back to View behaviour.
     */
    var isShowAnim = true;

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initShader() {
        val bitmap = fluidBitMap?: return
        paint?.shader = effectShader
        val shader =
            BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        effectShader?.setInputShader("uFluidTex", shader)
        // tex() scales its coordinates by this size, so a shader step of 1.0 spans one full
        // bitmap; on a 512-pixel-wide bitmap, 0.25 lands on pixel 128.
        effectShader?.setFloatUniform(
            "uFluidTexSize",
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )
    }

    private fun initView() {
        isShowAnim = !FeatureCompat.isBasicOs
        if (isShowAnim) {
            effectShader = RuntimeShader(SHADER_STRING)
            paint = Paint()
            // Reuses PreloadView's once-decoded bitmap instead of decoding ic_perlin again for
            // each view.
            fluidBitMap = PreloadView.getFluidIcon ?: BitmapFactory.decodeResource(
                resources, R.drawable.ic_perlin
            )
        }
    }

    /**
     * The shader takes two samples of the tiled bitmap, each with its own rotation, scale and
     * drift over time, and uses them as weights to blend from white toward _Color1 and then
     * _Color2. For example, a red of 0.5 gives 0.5^1.68 ≈ 0.31. ditherV then shifts each channel
     * by at most about ±0.024.
     */
    companion object {
        // language=AGSL
        private const val SHADER_STRING = """
        uniform shader uFluidTex;
        uniform float2 uResolution;
        uniform float2 uFluidTexSize;
        uniform float time;
        vec4 tex(vec2 uv) {
            vec2 st = uv;
            st.y = -st.y;
            return uFluidTex.eval(st * uFluidTexSize).rgba;
        }
		
        vec4 ditherV(vec2 coord, vec4 rgba, const highp float temporalNoise01) {
            highp vec2 uv = coord + temporalNoise01;
			const vec3 m = vec3(0.06711056, 0.00583715, 52.9829189);
            highp float noise = fract(m.z * fract(dot(uv, m.xy)));
            noise -= 0.5;
    
            return rgba + vec4(noise * 0.0475);
        }
        vec4 main(vec2 fragcoord) {
                float _RSpeed = 6.8;
                float _MSpeed = 4.1;
                float _RSpeed2 = 6.2;
                float _MSpeed2 = 5.5;
                float _Size = 0.9;
                float _Size2 = 1.0;
                float _Gradient = 1.68;
                float4 _Color1 = float4(0.33333334, 0.62352943, 1.0,0.827451);
                float4 _Color2 = float4(0.34509805, 0.60784316, 1.0, 1.0);
                vec2 uv = (fragcoord) / (uResolution);
                uv.y = 1.-uv.y;
                uv.y *= 2.0;
                float ang = -time * _RSpeed;
                float c = cos(ang);
                float s = sin(ang);
                mat2 rot = mat2(c, -s, s, c);
                
                float scale = _Size * 0.075;
                vec2 uv1 = rot * (uv - float2(0.5, 0.5)) * scale;
                uv1 += time * _MSpeed * scale;
                vec4 col1 = tex(uv1);
                
                
                float ang2 = time * _RSpeed2;
                float c2 = cos(ang2);
                float s2 = sin(ang2);
                mat2 rot2 = mat2(c2, -s2, s2, c2);
                
                float scale2 = _Size2 * 0.075;
                vec2 uv2 = rot2*(uv - 0.5) * scale2;
                uv2 += time * _MSpeed2 * scale2;
                vec4 col2 = tex(uv2);
                
                float2 grad = pow(float2(col1.r, col2.g), float2(_Gradient));

                vec4 col = mix(float4(1), _Color1, grad.x);
                col = mix( col, _Color2, grad.y);
                return ditherV(fragcoord, col, time);
        }
    """
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isShowAnim) {
            initShader()
        }
    }

    /**
     * drawPaint covers the whole clip with the shader, so in the animated mode anything onDraw
     * drew underneath is hidden.
     */
    override fun onDrawForeground(canvas: Canvas) {
        if (isShowAnim) {
            paint?.let {
                canvas.drawPaint(it)
            }
        } else {
            super.onDrawForeground(canvas)
        }
    }

    /**
     * uResolution normalises fragment coordinates. On a 1080×2400 view the centre (540, 1200)
     * becomes (0.5, 0.5), y is flipped to 0.5 and then doubled to 1.0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (isShowAnim) {
            effectShader?.setFloatUniform(
                "uResolution", width.toFloat(), height.toFloat()
            )
            effectShader?.setFloatUniform("time", 0F)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Does not touch the shader, so a redraw shows whatever uniforms were last set on
     * effectShader.
     */
    fun updateEffect() {
        if (isShowAnim) {
            invalidate()
        }
    }
}
