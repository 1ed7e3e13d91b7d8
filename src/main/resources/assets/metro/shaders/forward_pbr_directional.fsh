#version 120

struct DirectLight {
    vec3 color;
    vec3 dir;
    float specular;
};

uniform sampler2D diffuse;
uniform float useTexture;
uniform float useDirectLight;
uniform DirectLight directLight[1];

varying vec2 pass_textureCoords;
varying vec3 pass_normal;

void main() {
    vec4 color = gl_Color;
    if (useTexture > 0.5) {
        color *= texture2D(diffuse, pass_textureCoords);
    }
    if (useDirectLight > 0.5) {
        float light = max(dot(normalize(pass_normal), normalize(-directLight[0].dir)), 0.0);
        color.rgb *= 0.4 + 0.6 * light * directLight[0].color;
    }
    gl_FragColor = color;
}
