/*
 * Applies a fluid-pattern RenderEffect to a RelativeLayout, clipped to an ellipse inscribed in the
 * layout. The shader is created with the object. initVFXRL binds a freshly decoded noise bitmap,
 * and updateEffect takes the layout's current size and installs the effect. The texture the effect
 * samples is bound only once initVFXRL has run.
 */
package com.coloros.bootreg.common.vfx

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.widget.RelativeLayout
import com.coloros.bootreg.common.R

class VFXFluidBG {
    val effectShader = RuntimeShader(shaderString)

    /**
     * Decodes a new Bitmap on every call rather than using PreloadView's shared one.
     */
    fun initVFXRL(rs: Resources) {
        val fluidBitMap = BitmapFactory.decodeResource(rs, R.drawable.ic_perlin)
        val shader = BitmapShader(fluidBitMap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        effectShader.setInputShader("uFluidTex", shader)
        effectShader.setFloatUniform(
            "uFluidTexSize",
            fluidBitMap.width.toFloat(),
            fluidBitMap.height.toFloat()
        )
    }

    /**
     * Reads rl.width and rl.height as they are at the time of the call, so both are 0 until the
     * layout has been laid out; the shader divides by them.
     */
    fun updateEffect(rl: RelativeLayout) {
        effectShader.setFloatUniform(
            "uResolution", rl.width.toFloat(), rl.height.toFloat()
        )
        val effect = RenderEffect.createRuntimeShaderEffect(effectShader, "baseTex")
        rl.setRenderEffect(effect)
    }
    companion object {
        /**
         * Unlike the button shader, each axis is normalised by its own size and y is not doubled.
         * The view content is added to the pattern. Then smoothstep(0.5, 0.49, d) on the distance
         * d from the centre gives 1 for d ≤ 0.49 and 0 for d ≥ 0.5. So the centre (0.5, 0.5) keeps
         * its colour, while the edge midpoint (1, 0.5) becomes fully transparent.
         */
        val shaderString = """
            uniform shader baseTex;
            uniform shader uFluidTex;
            uniform half2 uResolution;
            uniform half2 uFluidTexSize;
            uniform float time;
            vec4 tex(vec2 uv) {
                vec2 st = uv;
                st.y = -st.y;
                return uFluidTex.eval(st * uFluidTexSize).rgba;
            }
            vec4 main(vec2 fragcoord) {

                    half _RSpeed = 5.4;
                    half _MSpeed = 4.1;
                    half _RSpeed2 = 4.2;
                    half _MSpeed2 = 5.5;
                    half _Size = 1.4;
                    half _Size2 = 0.9;
                    half _Gradient = 1.36;
                    half4 _Color1 = half4(0.44705883, 0.6901961, 1.0,0.7764706);
                    half4 _Color2 = half4(0.23529412, 0.47058824, 0.8352941, 0.8392157);
                    half4 _BGColor = half4(0., 106./255., 1., 1.);
                    
                    vec2 st = (fragcoord) / (uResolution);
                    vec2 uv = st;
                    uv.y = 1.-uv.y;
                    float ang = -time * _RSpeed;
                    float c = cos(ang);
                    float s = sin(ang);
                    mat2 rot = mat2(c, -s, s, c);
                    
                    float scale = _Size * 0.075;
                    vec2 uv1 = rot * (uv - 0.5) * scale;
                    uv1 += time * _MSpeed * scale;
                    vec4 col1 = tex(uv1);
                    
                    
                    float ang2 = time * _RSpeed2;
                    float c2 = cos(ang2);
                    float s2 = sin(ang2);
                    mat2 rot2 = mat2(c2, -s2, s2, c2);
                    
                    float scale2 = _Size2 * 0.075;
                    vec2 uv2 = rot2 * (uv - 0.5) * scale2;
                    uv2 += scale2 * time * _MSpeed2;
                    vec4 col2 = tex(uv2);
                    
                    float2 grad = pow(float2(col1.r, col2.g), float2(_Gradient));

                    vec4 col = mix(_BGColor, _Color1, grad.x);
                    col = mix(col, _Color2, grad.y);
                    
                    vec4 viewBg = baseTex.eval(fragcoord);
                    col += viewBg;
                    col *= smoothstep(0.5, 0.49, length(st - 0.5));
                    return col;
            }
            """.trimIndent()

    }


}
