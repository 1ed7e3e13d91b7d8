#version 120

attribute vec3 in_position;
attribute vec2 in_textureCoords;
attribute vec3 in_normal;

varying vec2 pass_textureCoords;
varying vec3 pass_normal;

void main() {
    gl_FrontColor = gl_Color;
    pass_textureCoords = in_textureCoords;
    pass_normal = normalize(gl_NormalMatrix * in_normal);
    gl_Position = gl_ModelViewProjectionMatrix * vec4(in_position, 1.0);
}
