#version 120

struct PointLight {
    vec3 position;
    vec3 color;
    float radius;
};

uniform sampler2D colorTex;
uniform sampler2D normalTex;
uniform sampler2D positionTex;
uniform PointLight lights[32];
uniform int lightCount;

varying vec2 pass_textureCoords;

void main() {
    vec4 position = texture2D(positionTex, pass_textureCoords);
    if (position.w == 0.0) {
        // nothing was drawn here
        discard;
    }
    vec3 albedo = texture2D(colorTex, pass_textureCoords).rgb;
    vec3 normal = normalize(texture2D(normalTex, pass_textureCoords).xyz);
    vec3 sum = vec3(0.0);
    for (int i = 0; i < 32; i++) {
        if (i >= lightCount) {
            break;
        }
        vec3 toLight = lights[i].position - position.xyz;
        float distance = length(toLight);
        if (distance < lights[i].radius) {
            float falloff = 1.0 - distance / lights[i].radius;
            float diffuse = max(dot(normal, toLight / max(distance, 0.0001)), 0.0);
            sum += albedo * lights[i].color * diffuse * falloff * falloff;
        }
    }
    gl_FragColor = vec4(sum, 1.0);
}
