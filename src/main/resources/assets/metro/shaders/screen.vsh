#version 120

// The full-screen quad of Shader.drawQuad: its clip-space corners come in attribute 0, which is
// gl_Vertex.

varying vec2 pass_textureCoords;

void main() {
    pass_textureCoords = gl_Vertex.xy * 0.5 + 0.5;
    gl_Position = vec4(gl_Vertex.xy, 0.0, 1.0);
}
