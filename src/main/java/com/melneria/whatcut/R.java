package com.melneria.whatcut;

public final class R {

    public static final class color {
        public static int black = 0x7f050021;
        public static int ic_launcher_background = 0x7f050045;
        public static int ic_launcher_conletras_background = 0x7f050046;
        public static int ic_launcher_negro_background = 0x7f050047;
        public static int launcher_background = 0x7f050048;
        public static int purple_200 = 0x7f05005f;
        public static int purple_500 = 0x7f050060;
        public static int purple_700 = 0x7f050061;
        public static int teal_200 = 0x7f05006e;
        public static int teal_700 = 0x7f05006f;
        public static int white = 0x7f050074;

        private color() {}
    }

    public static final class drawable {
        public static int abordable = 0x7f0700ed;
        public static int ajustesicono = 0x7f070052;
        public static int arrioba = 0x7f070053;
        public static int arrowback = 0x7f0700ee;
        public static int arrowright = 0x7f070054;
        public static int backbotton = 0x7f070055;
        public static int banner1 = 0x7f070056;
        public static int banner2 = 0x7f070057;
        public static int baseline_send_24 = 0x7f0700ef;
        public static int bobcorto = 0x7f070058;
        public static int boblargo = 0x7f070059;
        public static int broflow = 0x7f07005a;
        public static int brushup = 0x7f07005b;
        public static int burstfade = 0x7f070064;
        public static int buzzcut_cuadrada = 0x7f070065;
        public static int buzzplatino = 0x7f070066;
        public static int cameraicon = 0x7f070067;
        public static int cameraiconperfil = 0x7f070068;
        public static int capaslargas = 0x7f070069;
        public static int capasondulado = 0x7f07006a;
        public static int cerraricon = 0x7f07006b;
        public static int cesar = 0x7f07006c;
        public static int closeicon = 0x7f07006d;
        public static int coladepato = 0x7f07006e;
        public static int completadoenterodetector = 0x7f070082;
        public static int contento = 0x7f070083;
        public static int cortemediano = 0x7f070084;
        public static int crewcut = 0x7f070085;
        public static int deleticon = 0x7f070086;
        public static int edgar = 0x7f070087;
        public static int elipse = 0x7f070088;
        public static int emailicon = 0x7f070089;
        public static int encapas = 0x7f07008a;
        public static int ensenandocrote = 0x7f07008b;
        public static int escuchandobarbero = 0x7f07008c;
        public static int estilico = 0x7f0700f0;
        public static int faceid = 0x7f07008d;
        public static int faceidicon = 0x7f07008e;
        public static int facescan = 0x7f07008f;
        public static int facidiconfilled = 0x7f070090;
        public static int fauxhawk = 0x7f070091;
        public static int flechaderechaicon = 0x7f070092;
        public static int fotografias = 0x7f0700f1;
        public static int frenchcrop = 0x7f070093;
        public static int galeriaiconperfil = 0x7f070094;
        public static int greencheck = 0x7f070097;
        public static int gustoscortes = 0x7f0700f2;
        public static int hairsalon = 0x7f0700f3;
        public static int hombre1 = 0x7f0700f4;
        public static int homeicon = 0x7f070098;
        public static int homeiconfilled = 0x7f070099;
        public static int ic_flecha_izq = 0x7f0700f5;
        public static int ic_launcher_background = 0x7f0700a0;
        public static int ic_launcher_foreground = 0x7f0700a1;
        public static int icongoogle = 0x7f0700a2;
        public static int iconoajustes = 0x7f0700a3;
        public static int iconogaleria = 0x7f0700a4;
        public static int iconomicuenta = 0x7f0700a5;
        public static int iconosettings = 0x7f0700a6;
        public static int igicon = 0x7f0700a7;
        public static int instagramicon = 0x7f0700a8;
        public static int jopo = 0x7f0700a9;
        public static int klein_lytics_white = 0x7f0700f6;
        public static int largondas = 0x7f0700aa;
        public static int largoyliso = 0x7f0700ab;
        public static int lateral = 0x7f0700ac;
        public static int loginpersona = 0x7f0700ad;
        public static int logobarra = 0x7f0700ae;
        public static int logowhatcutblack = 0x7f0700af;
        public static int logowhatcutsilver = 0x7f0700b0;
        public static int longbob = 0x7f0700b1;
        public static int longbob2 = 0x7f0700b2;
        public static int longbobflequillo = 0x7f0700b3;
        public static int love = 0x7f0700b4;
        public static int loveicon = 0x7f0700b5;
        public static int lowdropfade = 0x7f0700b6;
        public static int lowdropfadee = 0x7f0700b7;
        public static int mail = 0x7f0700f7;
        public static int melena1 = 0x7f0700b8;
        public static int melena2 = 0x7f0700b9;
        public static int melenamidi = 0x7f0700ba;
        public static int menicon = 0x7f0700bb;
        public static int microbob = 0x7f0700bc;
        public static int midpart = 0x7f0700bd;
        public static int mitadcompletadodetector = 0x7f0700be;
        public static int mohitaper = 0x7f0700bf;
        public static int mohitaper1 = 0x7f0700c0;
        public static int more = 0x7f0700f8;
        public static int newlogo = 0x7f0700c1;
        public static int password = 0x7f0700f9;
        public static int personafelizconmovil = 0x7f0700cf;
        public static int personicon = 0x7f0700d0;
        public static int pixi1 = 0x7f0700d1;
        public static int pixialargada = 0x7f0700d2;
        public static int plusiconblack = 0x7f0700d3;
        public static int pompadour = 0x7f0700d4;
        public static int profiledefault = 0x7f0700d5;
        public static int queestilo = 0x7f0700d6;
        public static int quepedinado = 0x7f0700d7;
        public static int quiff = 0x7f0700d8;
        public static int rallaenmedio = 0x7f0700d9;
        public static int rectangle = 0x7f0700da;
        public static int redonda = 0x7f0700db;
        public static int rizosgruesosyvolumen = 0x7f0700dc;
        public static int searchicon = 0x7f0700dd;
        public static int searchiconfilled = 0x7f0700de;
        public static int shaghy = 0x7f0700df;
        public static int sidepart = 0x7f0700e0;
        public static int sidesweptcrewcut = 0x7f0700e1;
        public static int taperfade = 0x7f0700e2;
        public static int tendencias = 0x7f0700e3;
        public static int textura = 0x7f0700e5;
        public static int undercut = 0x7f0700e8;
        public static int uploadimageicon = 0x7f0700e9;
        public static int user = 0x7f0700fa;
        public static int whatslogo = 0x7f0700fb;
        public static int whiteline = 0x7f0700ea;
        public static int woman = 0x7f0700eb;
        public static int womenicon = 0x7f0700ec;

        private drawable() {}
    }

    public static final class font {
        public static int ralewayblack = 0x7f080000;
        public static int ralewaybold = 0x7f080001;
        public static int ralewaymedium = 0x7f080002;
        public static int ralewayregular = 0x7f080003;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_conletras = 0x7f0d0001;
        public static int ic_launcher_conletras_round = 0x7f0d0002;
        public static int ic_launcher_foreground = 0x7f0d0003;
        public static int ic_launcher_negro = 0x7f0d0004;
        public static int ic_launcher_negro_foreground = 0x7f0d0005;
        public static int ic_launcher_negro_round = 0x7f0d0006;
        public static int ic_launcher_round = 0x7f0d0007;

        private mipmap() {}
    }

    public final static class raw {
        public static int cargando = 0x7f0e0000;
        public static int facedetector = 0x7f0e0001;
        public static int loading = 0x7f0e0002;
        public static int loadingcircle = 0x7f0e0003;
        public static int newloading = 0x7f0e0004;
        public static int nuevoloading = 0x7f0e0005;

        private raw() {}
    }

    public static final class string {
        public static int add_google_wallet_cancelled = 0x7f0f001b;
        public static int add_google_wallet_success = 0x7f0f001c;
        public static int add_google_wallet_unknown_error = 0x7f0f001d;
        public static int add_to_google_wallet_button_content_description = 0x7f0f001e;
        public static int app_name = 0x7f0f0020;
        public static int google_wallet_status_unavailable = 0x7f0f0069;
        public static int sample_pass = 0x7f0f0087;
        public static int title_activity_wallet = 0x7f0f009d;

        private string() {}
    }

    public static final class style {
        public static int Theme_WhatCut = 0x7f10010e;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
        public static int file_paths = 0x7f120002;

        private xml() {}
    }

    private R() {}
}
