#version 120

uniform sampler2D colorTex;
uniform sampler2D lightTex;
uniform sampler2D normalTex;
uniform sampler2D positionTex;
uniform sampler2D emissionTex;
uniform float compositing;
uniform float ambient;

varying vec2 pass_textureCoords;

void main() {
    vec4 color = texture2D(colorTex, pass_textureCoords);
    if (compositing > 0.5) {
        float light = texture2D(lightTex, pass_textureCoords).r;
        vec3 emission = texture2D(emissionTex, pass_textureCoords).rgb;
        color.rgb = color.rgb * ambient * light + emission;
    }
    gl_FragColor = color;
}
