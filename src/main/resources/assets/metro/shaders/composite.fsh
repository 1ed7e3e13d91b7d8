#version 120

// Adds the second picture (glow, light) onto the first.
uniform sampler2D textureFirst;
uniform sampler2D textureSecond;

varying vec2 pass_textureCoords;

void main() {
    vec4 first = texture2D(textureFirst, pass_textureCoords);
    vec4 second = texture2D(textureSecond, pass_textureCoords);
    gl_FragColor = vec4(first.rgb + second.rgb, first.a);
}
