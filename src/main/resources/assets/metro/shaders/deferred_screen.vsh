#version 120

varying vec2 pass_textureCoords;

void main() {
    // the quad is given in clip space, with UVs 0..1 over the screen
    pass_textureCoords = gl_MultiTexCoord0.xy;
    gl_Position = vec4(gl_Vertex.xy, 0.0, 1.0);
}
