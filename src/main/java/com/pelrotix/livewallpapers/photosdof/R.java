package com.pelrotix.livewallpapers.photosdof;

public final class R {
    public static final class raw {
        public static final int bumpmap_material_fragment = 2131034123;
        public static final int bumpmap_phong_material = 2131034124;
        public static final int color_picker_material_fragment = 2131034133;
        public static final int color_picker_material_vertex = 2131034134;
        public static final int cube_map_material_fragment = 2131034137;
        public static final int cube_map_material_vertex = 2131034138;
        public static final int diffuse_material_fragment = 2131034139;
        public static final int diffuse_material_vertex = 2131034140;
        public static final int gouraud_material_fragment = 2131034148;
        public static final int gouraud_material_vertex = 2131034149;
        public static final int masked_material_fragment = 2131034173;
        public static final int masked_material_vertex = 2131034174;
        public static final int particle_material_fragment = 2131034183;
        public static final int particle_material_vertex = 2131034184;
        public static final int phong_material_fragment = 2131034185;
        public static final int phong_material_vertex = 2131034186;
        public static final int simple_alpha_material_fragment = 2131034190;
        public static final int simple_material_fragment = 2131034191;
        public static final int simple_material_vertex = 2131034192;
        public static final int skybox_material_fragment = 2131034193;
        public static final int skybox_material_vertex = 2131034194;
        public static final int specular_mask_material_fragment = 2131034195;
        public static final int sphere_material_fragment = 2131034196;
        public static final int sphere_material_vertex = 2131034197;
        public static final int toon_material_fragment = 2131034201;
        public static final int video_material_fragment = 2131034205;
        public static final int video_material_vertex = 2131034206;
    }
}
