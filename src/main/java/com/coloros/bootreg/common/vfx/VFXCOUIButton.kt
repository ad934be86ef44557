/*
 * Gives a button a fluid-pattern RenderEffect driven by an AGSL RuntimeShader, unless
 * FeatureCompat.isBasicOs is true. Construction picks the mode and creates the shader and noise
 * bitmap. Every size change then sets the resolution, binds the bitmap and rebuilds the
 * RenderEffect, with the button's own rendering as baseTex. The pattern shows only where that
 * rendering has coverage, and alpha changes go to the shader's alpha uniform instead of the view's
 * alpha.
 */
package com.coloros.bootreg.common.vfx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.util.AttributeSet
import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.compat.FeatureCompat
import com.garberex.appcompat.button.COUIButton

class VFXCOUIButton : COUIButton {
    private var fluidBitMap: Bitmap? = null
    var effectShader: RuntimeShader? = null
    /**
     * Set in initView. When false, effectShader and fluidBitMap stay null and
     * setVFXCOUIButtonAlpha falls back to the view's alpha.
     */
    private var isShowAnim = true
    
    constructor(context: Context) : super(context) {
        initView()
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }
    
    private fun initShader() {
        val bitmap = fluidBitMap ?: return
        val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        setDrawableColor(android.graphics.Color.BLACK)
        effectShader?.setInputShader("uFluidTex", shader)
        effectShader?.setFloatUniform(
            "uFluidTexSize",
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )
    }
    
    private fun initView() {
        isShowAnim = !FeatureCompat.isBasicOs
        if (isShowAnim) {
            effectShader = RuntimeShader(shaderString)
            fluidBitMap = PreloadView.getFluidIcon ?: BitmapFactory.decodeResource(
                resources, R.drawable.ic_perlin
            )
        }
    }
    
    /**
     * The shader reads only uResolution.x, so w alone sets the pattern's scale; h is passed but
     * does not affect the output.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (isShowAnim) {
            effectShader?.setFloatUniform(
                "uResolution", w.toFloat(), h.toFloat()
            )
            initShader()
            updateEffect()
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }
    
    /**
     * Clamps to [0, 1] before writing the uniform: 1.4 becomes 1.0, -0.2 becomes 0.0 and 0.6
     * passes through. The shader multiplies its whole output by this value. In the non-animated
     * mode the value goes unclamped to View.setAlpha.
     */
    fun setVFXCOUIButtonAlpha(alpha: Float){
        if (isShowAnim){
            var temp = alpha
            if (temp <1.0f){
                if (temp < 0.0f){
                    temp=0.0f
                }
            }else {
                temp=1.0f
            }
            effectShader?.setFloatUniform(
                "alpha", temp
            )
        }else {
            setAlpha(alpha)
        }
    }
    
    fun updateEffect() {
        // With no shader, null is passed, which removes any RenderEffect from the view. Otherwise
        // the view's own rendering is fed to the shader as baseTex.
        val effect = effectShader?.let {
            RenderEffect.createRuntimeShaderEffect(it, "baseTex")
        }
        setRenderEffect(effect)
    }
    
    companion object {
        
        /**
         * Coordinates are divided by the width on both axes, which keeps the pattern's aspect. For
         * a 600×120 button, (300, 60) becomes (0.5, 0.1), then y is flipped to 0.9 and doubled to
         * 1.8. The blends start from _BGColor. The result takes the view's alpha, is scaled by it
         * and added to the view's colour, so transparent pixels of the button stay transparent
         * before the final multiply by alpha.
         */
        val shaderString = """
            uniform shader baseTex;
            uniform shader uFluidTex;
            uniform half2 uResolution;
            uniform half2 uFluidTexSize;
            uniform float time;
            uniform float alpha;
            vec4 tex(vec2 uv) {
                vec2 st = uv;
                st.y = -st.y;
                return uFluidTex.eval(st * uFluidTexSize).rgba;
            }

            vec4 main(vec2 fragcoord) {
                    float _RSpeed = 5.4;
                    float _MSpeed = 4.1;
                    float _RSpeed2 = 4.2;
                    float _MSpeed2 = 5.5;
                    float _Size = 2.;
                    float _Size2 = 1.3;
                    float _Gradient = 1.56;
                    float4 _Color1 = float4(0.44705883, 0.6901961, 1.0, 0.7764706);
                    float4 _Color2 = float4(0.23529412, 0.47058824, 0.8352941, 0.8392157);
                    half4 _BGColor = half4(0., 106./255., 1., 1.);

                    vec2 uv = (fragcoord) / (uResolution.x);
                    uv.y = 1.-uv.y;
                    uv.y *= 2.;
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
                    vec2 uv2 = rot2 * (uv - 0.5) * scale2;
                    uv2 += time * _MSpeed2 * scale2;
                    vec4 col2 = tex(uv2);
                    
                    float2 grad = pow(float2(col1.r, col2.g), float2(_Gradient));

                    vec4 col = mix(_BGColor, _Color1, grad.x);
                    col = mix(col, _Color2, grad.y);
                    vec4 viewBg = baseTex.eval(fragcoord);
                    col.a = viewBg.a;
                    col.rgb *= viewBg.a;
                    col.rgb += viewBg.rgb;
                    return col * alpha;
            }
       """.trimIndent()
    }
    
}
