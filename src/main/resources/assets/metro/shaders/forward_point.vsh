#version 120

// The matrix that places the model relative to the camera, in world axes.
uniform mat4 modelView;

varying vec2 pass_textureCoords;
varying vec3 pass_normal;
varying vec3 pass_position;

void main() {
    gl_FrontColor = gl_Color;
    pass_textureCoords = gl_MultiTexCoord0.xy;
    pass_normal = normalize(mat3(modelView) * gl_Normal);
    pass_position = (modelView * gl_Vertex).xyz;
    gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
}
