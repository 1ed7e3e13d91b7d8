#version 120

varying vec2 pass_textureCoords;
varying vec3 pass_viewPosition;
varying vec3 pass_normal;
varying float pass_light;

void main() {
    gl_FrontColor = gl_Color;
    pass_textureCoords = (gl_TextureMatrix[0] * gl_MultiTexCoord0).xy;
    vec4 viewPosition = gl_ModelViewMatrix * gl_Vertex;
    pass_viewPosition = viewPosition.xyz;
    pass_normal = normalize(gl_NormalMatrix * gl_Normal);
    // light level from the lightmap coordinates (unit 1), 0 to 1
    vec2 lightmap = (gl_TextureMatrix[1] * gl_MultiTexCoord1).xy;
    pass_light = clamp(max(lightmap.x, lightmap.y), 0.0, 1.0);
    gl_Position = gl_ProjectionMatrix * viewPosition;
}
