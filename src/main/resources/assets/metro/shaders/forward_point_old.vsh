#version 120

attribute vec3 in_position;
attribute vec2 in_textureCoords;
attribute vec3 in_normal;

// The matrix that places the model relative to the camera, in world axes.
uniform mat4 modelView;

varying vec2 pass_textureCoords;
varying vec3 pass_normal;
varying vec3 pass_position;

void main() {
    gl_FrontColor = gl_Color;
    pass_textureCoords = in_textureCoords;
    pass_normal = normalize(mat3(modelView) * in_normal);
    pass_position = (modelView * vec4(in_position, 1.0)).xyz;
    gl_Position = gl_ModelViewProjectionMatrix * vec4(in_position, 1.0);
}
