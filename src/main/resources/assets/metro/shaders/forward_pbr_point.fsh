#version 120

// One point light added onto what is drawn: its colour, position relative to the camera, and the
// radius it reaches (attenuation).
struct PointLight {
    vec3 color;
    vec3 position;
    float attenuation;
};

uniform sampler2D diffuse;
uniform float useTexture;
uniform PointLight pointLights[1];

varying vec2 pass_textureCoords;
varying vec3 pass_normal;
varying vec3 pass_position;

void main() {
    vec4 albedo = gl_Color;
    if (useTexture > 0.5) {
        albedo *= texture2D(diffuse, pass_textureCoords);
    }
    vec3 toLight = pointLights[0].position - pass_position;
    float distance = length(toLight);
    float radius = max(pointLights[0].attenuation, 0.0001);
    float falloff = clamp(1.0 - distance / radius, 0.0, 1.0);
    float lambert = max(dot(normalize(pass_normal), toLight / max(distance, 0.0001)), 0.0);
    gl_FragColor = vec4(albedo.rgb * pointLights[0].color * lambert * falloff * falloff, albedo.a);
}
