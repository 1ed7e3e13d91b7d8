#version 120

uniform sampler2D diffuse;
uniform float deferred;
uniform float multipleRenderTargets;

varying vec2 pass_textureCoords;
varying vec3 pass_viewPosition;
varying vec3 pass_normal;
varying float pass_light;

void main() {
    vec4 color = gl_Color * texture2D(diffuse, pass_textureCoords);
    vec3 normal = normalize(pass_normal);
    if (deferred < 0.5) {
        // forward: the one direct light of the fixed-function state
        float light = max(dot(normal, normalize(gl_LightSource[0].position.xyz)), 0.0);
        color.rgb *= 0.4 + 0.6 * light;
    }
    gl_FragData[0] = color;
    if (multipleRenderTargets > 0.5) {
        gl_FragData[1] = vec4(pass_viewPosition, 1.0);
        gl_FragData[2] = vec4(normal, 1.0);
        gl_FragData[3] = vec4(pass_light, pass_light, pass_light, 1.0);
        gl_FragData[4] = vec4(0.0, 0.0, 0.0, 1.0);
    }
}
