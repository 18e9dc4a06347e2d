-- Course database detr_20200706 (German for Turkish speakers), opened by CategoryDbHelper
-- through SQLiteAssetHelper at version 26 (DetrDataConfig.databaseVersion), hence user_version 26.
-- items.key and items.display hold the UTF-8 text in Base64 (unnamed.WordEncoder/Decryptor);
-- content_data is the JSON Item2 reads. item_type: 1 word, 2 phrase (talk), 3 pattern.
-- A pattern's vocabulary is lines: each word, then its meaning on the next line.
PRAGMA user_version = 26;
CREATE TABLE categories (id INTEGER PRIMARY KEY, mask INTEGER, title TEXT, position INTEGER, item_count INTEGER, item_type INTEGER);
CREATE TABLE items (id INTEGER PRIMARY KEY, item_type INTEGER, key TEXT, display TEXT, content_data TEXT, frequency INTEGER, main_image TEXT, delete_flag INTEGER DEFAULT 1);
CREATE TABLE categories_items (id INTEGER PRIMARY KEY, category_mask INTEGER, category_id INTEGER, item_id INTEGER, position INTEGER, position_in_category INTEGER, position_abc INTEGER, position_abc_in_category INTEGER);

INSERT INTO categories VALUES (50, 1, 'Yeni başlayanlar için (Resimlerle)', 1, 8, 1);
INSERT INTO categories VALUES (100, 2, 'Kelimeler (Seviye)', 2, 10, 1);
INSERT INTO categories VALUES (2000, 4, 'İfadeler', 3, 8, 2);
INSERT INTO categories VALUES (3000, 8, 'Kalıplar', 4, 6, 3);

-- der Hund
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (1, 1, 'SHVuZA==', 'ZGVyIEh1bmQ=', '{"tags": "der Hund", "mean": "köpek", "grammar": "isim, eril\nçoğul: die Hunde", "pron": "[hʊnt]", "speech": "der Hund", "example": "Der Hund spielt im Garten.\nKöpek bahçede oynuyor.", "example_tts": "Der Hund spielt im Garten.\nKöpek bahçede oynuyor."}', 100, 'hund.png');
-- die Katze
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (2, 1, 'S2F0emU=', 'ZGllIEthdHpl', '{"tags": "die Katze", "mean": "kedi", "grammar": "isim, dişil\nçoğul: die Katzen", "pron": "[ˈkat͡sə]", "speech": "die Katze", "example": "Die Katze schläft.\nKedi uyuyor.", "example_tts": "Die Katze schläft.\nKedi uyuyor."}', 99, 'katze.png');
-- das Haus
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (3, 1, 'SGF1cw==', 'ZGFzIEhhdXM=', '{"tags": "das Haus", "mean": "ev", "grammar": "isim, nötr\nçoğul: die Häuser", "pron": "[haʊ̯s]", "speech": "das Haus", "example": "Das Haus ist groß.\nEv büyük.", "example_tts": "Das Haus ist groß.\nEv büyük."}', 98, 'haus.png');
-- der Apfel
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (4, 1, 'QXBmZWw=', 'ZGVyIEFwZmVs', '{"tags": "der Apfel", "mean": "elma", "grammar": "isim, eril\nçoğul: die Äpfel", "pron": "[ˈap͡fl̩]", "speech": "der Apfel", "example": "Ich esse einen Apfel.\nBir elma yiyorum.", "example_tts": "Ich esse einen Apfel.\nBir elma yiyorum."}', 97, 'apfel.png');
-- das Auto
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (5, 1, 'QXV0bw==', 'ZGFzIEF1dG8=', '{"tags": "das Auto", "mean": "araba", "grammar": "isim, nötr\nçoğul: die Autos", "pron": "[ˈaʊ̯to]", "speech": "das Auto", "example": "Das Auto ist rot.\nAraba kırmızı.", "example_tts": "Das Auto ist rot.\nAraba kırmızı."}', 96, 'auto.png');
-- der Baum
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (6, 1, 'QmF1bQ==', 'ZGVyIEJhdW0=', '{"tags": "der Baum", "mean": "ağaç", "grammar": "isim, eril\nçoğul: die Bäume", "pron": "[baʊ̯m]", "speech": "der Baum", "example": "Der Baum ist alt.\nAğaç yaşlı.", "example_tts": "Der Baum ist alt.\nAğaç yaşlı."}', 95, 'baum.png');
-- das Buch
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (7, 1, 'QnVjaA==', 'ZGFzIEJ1Y2g=', '{"tags": "das Buch", "mean": "kitap", "grammar": "isim, nötr\nçoğul: die Bücher", "pron": "[buːx]", "speech": "das Buch", "example": "Das Buch liegt auf dem Tisch.\nKitap masanın üstünde duruyor.", "example_tts": "Das Buch liegt auf dem Tisch.\nKitap masanın üstünde duruyor."}', 94, 'buch.png');
-- die Sonne
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (8, 1, 'U29ubmU=', 'ZGllIFNvbm5l', '{"tags": "die Sonne", "mean": "güneş", "grammar": "isim, dişil\nçoğul: die Sonnen", "pron": "[ˈzɔnə]", "speech": "die Sonne", "example": "Die Sonne scheint.\nGüneş parlıyor.", "example_tts": "Die Sonne scheint.\nGüneş parlıyor."}', 93, 'sonne.png');
-- das Wasser
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (9, 1, 'V2Fzc2Vy', 'ZGFzIFdhc3Nlcg==', '{"tags": "das Wasser", "mean": "su", "grammar": "isim, nötr", "pron": "[ˈvasɐ]", "speech": "das Wasser", "example": "Ich trinke Wasser.\nSu içiyorum.\nDas Wasser ist kalt.\nSu soğuk.", "example_tts": "Ich trinke Wasser.\nSu içiyorum.\nDas Wasser ist kalt.\nSu soğuk.", "definition": "İçilen, renksiz sıvı."}', 100, NULL);
-- das Brot
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (10, 1, 'QnJvdA==', 'ZGFzIEJyb3Q=', '{"tags": "das Brot", "mean": "ekmek", "grammar": "isim, nötr\nçoğul: die Brote", "pron": "[broːt]", "speech": "das Brot", "example": "Das Brot ist frisch.\nEkmek taze.", "example_tts": "Das Brot ist frisch.\nEkmek taze.", "definition": "Undan yapılan temel yiyecek."}', 99, NULL);
-- der Freund
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (11, 1, 'RnJldW5k', 'ZGVyIEZyZXVuZA==', '{"tags": "der Freund", "mean": "arkadaş\nerkek arkadaş", "grammar": "isim, eril\nçoğul: die Freunde", "pron": "[fʁɔɪ̯nt]", "speech": "der Freund", "example": "Er ist mein Freund.\nO benim arkadaşım.", "example_tts": "Er ist mein Freund.\nO benim arkadaşım.", "definition": "Yakın ilişki içinde olunan kişi."}', 98, NULL);
-- die Schule
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (12, 1, 'U2NodWxl', 'ZGllIFNjaHVsZQ==', '{"tags": "die Schule", "mean": "okul", "grammar": "isim, dişil\nçoğul: die Schulen", "pron": "[ˈʃuːlə]", "speech": "die Schule", "example": "Die Kinder gehen zur Schule.\nÇocuklar okula gidiyor.", "example_tts": "Die Kinder gehen zur Schule.\nÇocuklar okula gidiyor.", "definition": "Eğitim verilen kurum."}', 97, NULL);
-- die Arbeit
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (13, 1, 'QXJiZWl0', 'ZGllIEFyYmVpdA==', '{"tags": "die Arbeit", "mean": "iş\nçalışma", "grammar": "isim, dişil", "pron": "[ˈaʁbaɪ̯t]", "speech": "die Arbeit", "example": "Die Arbeit beginnt um acht Uhr.\nİş saat sekizde başlıyor.", "example_tts": "Die Arbeit beginnt um acht Uhr.\nİş saat sekizde başlıyor.", "definition": "Para kazanmak için yapılan uğraş."}', 96, NULL);
-- lernen
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (14, 1, 'bGVybmVu', 'bGVybmVu', '{"tags": "lernen", "mean": "öğrenmek", "grammar": "fiil\nlernte, hat gelernt", "pron": "[ˈlɛʁnən]", "speech": "lernen", "example": "Ich lerne Deutsch.\nAlmanca öğreniyorum.", "example_tts": "Ich lerne Deutsch.\nAlmanca öğreniyorum.", "definition": "Bir bilgiyi ya da beceriyi edinmek."}', 95, NULL);
-- sprechen
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (15, 1, 'c3ByZWNoZW4=', 'c3ByZWNoZW4=', '{"tags": "sprechen", "mean": "konuşmak", "grammar": "fiil\nsprach, hat gesprochen", "pron": "[ˈʃpʁɛçn̩]", "speech": "sprechen", "example": "Sprichst du Türkisch?\nTürkçe konuşuyor musun?", "example_tts": "Sprichst du Türkisch?\nTürkçe konuşuyor musun?", "definition": "Sözlerle bir şey anlatmak."}', 94, NULL);
-- schön
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (16, 1, 'c2Now7Zu', 'c2Now7Zu', '{"tags": "schön", "mean": "güzel", "grammar": "sıfat", "pron": "[ʃøːn]", "speech": "schön", "example": "Das Wetter ist schön.\nHava güzel.", "example_tts": "Das Wetter ist schön.\nHava güzel.", "definition": "Göze ya da kulağa hoş gelen."}', 93, NULL);
-- groß
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (17, 1, 'Z3Jvw58=', 'Z3Jvw58=', '{"tags": "groß", "mean": "büyük\nuzun (boy)", "grammar": "sıfat\ngrößer, am größten", "pron": "[ɡʁoːs]", "speech": "groß", "example": "Mein Bruder ist groß.\nKardeşim uzun boylu.", "example_tts": "Mein Bruder ist groß.\nKardeşim uzun boylu.", "definition": "Boyutu ortalamanın üstünde olan."}', 92, NULL);
-- heute
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (18, 1, 'aGV1dGU=', 'aGV1dGU=', '{"tags": "heute", "mean": "bugün", "grammar": "zarf", "pron": "[ˈhɔɪ̯tə]", "speech": "heute", "example": "Heute ist Montag.\nBugün pazartesi.", "example_tts": "Heute ist Montag.\nBugün pazartesi.", "definition": "İçinde bulunulan gün."}', 91, NULL);
-- Guten Morgen!
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (19, 2, 'R3V0ZW4gTW9yZ2VuIQ==', 'R3V0ZW4gTW9yZ2VuIQ==', '{"tags": "Guten Morgen!", "mean": "Günaydın!", "info": "Sabahları selamlaşırken kullanılır.", "explanation": "Öğleden sonra: Guten Tag!", "reference": "Selamlaşma", "speech": "Guten Morgen!"}', 100, NULL);
-- Wie geht es dir?
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (20, 2, 'V2llIGdlaHQgZXMgZGlyPw==', 'V2llIGdlaHQgZXMgZGlyPw==', '{"tags": "Wie geht es dir?", "mean": "Nasılsın?", "info": "Samimi hitap (du).", "explanation": "Resmi: Wie geht es Ihnen?", "reference": "Tanışma", "speech": "Wie geht es dir?"}', 99, NULL);
-- Danke schön.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (21, 2, 'RGFua2Ugc2Now7ZuLg==', 'RGFua2Ugc2Now7ZuLg==', '{"tags": "Danke schön.", "mean": "Çok teşekkür ederim.", "info": "Cevap: Bitte schön.", "explanation": "schön burada ''çok'' anlamını güçlendirir.", "reference": "Nezaket", "speech": "Danke schön."}', 98, NULL);
-- Entschuldigung!
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (22, 2, 'RW50c2NodWxkaWd1bmch', 'RW50c2NodWxkaWd1bmch', '{"tags": "Entschuldigung!", "mean": "Affedersiniz!", "info": "Birine seslenirken ya da özür dilerken.", "explanation": "Kısa hali: Sorry (günlük dil).", "reference": "Nezaket", "speech": "Entschuldigung!"}', 97, NULL);
-- Ich verstehe nicht.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (23, 2, 'SWNoIHZlcnN0ZWhlIG5pY2h0Lg==', 'SWNoIHZlcnN0ZWhlIG5pY2h0Lg==', '{"tags": "Ich verstehe nicht.", "mean": "Anlamıyorum.", "info": "Yavaş konuşulmasını istemek için: Langsamer, bitte.", "explanation": "verstehen: anlamak", "reference": "Günlük konuşma", "speech": "Ich verstehe nicht."}', 96, NULL);
-- Wo ist der Bahnhof?
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (24, 2, 'V28gaXN0IGRlciBCYWhuaG9mPw==', 'V28gaXN0IGRlciBCYWhuaG9mPw==', '{"tags": "Wo ist der Bahnhof?", "mean": "Tren istasyonu nerede?", "info": "Yol sorarken kullanılır.", "explanation": "wo: nerede", "reference": "Yol sorma", "speech": "Wo ist der Bahnhof?"}', 95, NULL);
-- Wie viel kostet das?
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (25, 2, 'V2llIHZpZWwga29zdGV0IGRhcz8=', 'V2llIHZpZWwga29zdGV0IGRhcz8=', '{"tags": "Wie viel kostet das?", "mean": "Bu ne kadar?", "info": "Alışverişte fiyat sorarken.", "explanation": "kosten: fiyatı olmak", "reference": "Alışveriş", "speech": "Wie viel kostet das?"}', 94, NULL);
-- Ich heiße Ayşe.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (26, 2, 'SWNoIGhlacOfZSBBecWfZS4=', 'SWNoIGhlacOfZSBBecWfZS4=', '{"tags": "Ich heiße Ayşe.", "mean": "Benim adım Ayşe.", "info": "Kendini tanıtırken.", "explanation": "heißen: adı ... olmak", "reference": "Tanışma", "speech": "Ich heiße Ayşe."}', 93, NULL);
-- Ich möchte einen Kaffee.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (27, 3, 'SWNoIG3DtmNodGUgZWluZW4gS2FmZmVlLg==', 'SWNoIG3DtmNodGUgZWluZW4gS2FmZmVlLg==', '{"tags": "Ich möchte einen Kaffee.", "mean": "Bir kahve istiyorum.", "pattern": "Ich möchte + isim (Akkusativ)", "simple_explanation": "Kibarca bir şey istemek", "explanation": "möchte, ''mögen'' fiilinin kibar halidir.", "reminder": "Akkusativ", "reminder_detail": "der → einen, die → eine, das → ein", "short_form": "Einen Kaffee, bitte.", "similar": "Ich hätte gern einen Kaffee.", "vocabulary": "der Kaffee\nkahve\nmöchten\nistemek (kibar)", "speech": "Ich möchte einen Kaffee."}', 100, NULL);
-- Ich kann gut schwimmen.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (28, 3, 'SWNoIGthbm4gZ3V0IHNjaHdpbW1lbi4=', 'SWNoIGthbm4gZ3V0IHNjaHdpbW1lbi4=', '{"tags": "Ich kann gut schwimmen.", "mean": "İyi yüzebilirim.", "pattern": "Ich kann + mastar", "simple_explanation": "Yapabildiğin bir şeyi söylemek", "explanation": "Mastar fiil cümlenin sonuna gider.", "reminder": "Modal fiil", "reminder_detail": "können: ich kann, du kannst, er kann", "short_form": "Ich kann schwimmen.", "similar": "Ich bin ein guter Schwimmer.", "vocabulary": "schwimmen\nyüzmek", "speech": "Ich kann gut schwimmen."}', 99, NULL);
-- Ich muss heute arbeiten.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (29, 3, 'SWNoIG11c3MgaGV1dGUgYXJiZWl0ZW4u', 'SWNoIG11c3MgaGV1dGUgYXJiZWl0ZW4u', '{"tags": "Ich muss heute arbeiten.", "mean": "Bugün çalışmak zorundayım.", "pattern": "Ich muss + mastar", "simple_explanation": "Bir zorunluluğu anlatmak", "explanation": "müssen zorunluluk bildirir.", "reminder": "Modal fiil", "reminder_detail": "müssen: ich muss, du musst, er muss", "short_form": "Ich muss arbeiten.", "similar": "Ich habe heute Arbeit.", "vocabulary": "arbeiten\nçalışmak", "speech": "Ich muss heute arbeiten."}', 98, NULL);
-- Es gibt einen Park hier.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (30, 3, 'RXMgZ2lidCBlaW5lbiBQYXJrIGhpZXIu', 'RXMgZ2lidCBlaW5lbiBQYXJrIGhpZXIu', '{"tags": "Es gibt einen Park hier.", "mean": "Burada bir park var.", "pattern": "Es gibt + isim (Akkusativ)", "simple_explanation": "Bir şeyin var olduğunu söylemek", "explanation": "es gibt her zaman Akkusativ ister.", "reminder": "Akkusativ", "reminder_detail": "einen Park, eine Bank, ein Café", "short_form": "Hier ist ein Park.", "similar": "Hier befindet sich ein Park.", "vocabulary": "der Park\npark", "speech": "Es gibt einen Park hier."}', 97, NULL);
-- Ich gehe gern ins Kino.
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (31, 3, 'SWNoIGdlaGUgZ2VybiBpbnMgS2luby4=', 'SWNoIGdlaGUgZ2VybiBpbnMgS2luby4=', '{"tags": "Ich gehe gern ins Kino.", "mean": "Sinemaya gitmeyi severim.", "pattern": "Ich + fiil + gern", "simple_explanation": "Sevdiğin bir şeyi söylemek", "explanation": "gern fiilden sonra gelir.", "reminder": "gern / lieber / am liebsten", "reminder_detail": "Ich gehe lieber ins Theater.", "short_form": "Ich mag das Kino.", "similar": "Kino macht mir Spaß.", "vocabulary": "das Kino\nsinema", "speech": "Ich gehe gern ins Kino."}', 96, NULL);
-- Kannst du mir helfen?
INSERT INTO items (id, item_type, key, display, content_data, frequency, main_image) VALUES (32, 3, 'S2FubnN0IGR1IG1pciBoZWxmZW4/', 'S2FubnN0IGR1IG1pciBoZWxmZW4/', '{"tags": "Kannst du mir helfen?", "mean": "Bana yardım edebilir misin?", "pattern": "Kannst du + mastar?", "simple_explanation": "Kibarca yardım istemek", "explanation": "Soru cümlesinde fiil başa gelir.", "reminder": "Dativ", "reminder_detail": "helfen Dativ ister: mir, dir, ihm", "short_form": "Hilf mir, bitte!", "similar": "Könntest du mir helfen?", "vocabulary": "helfen\nyardım etmek\nkönnen\n-ebilmek", "speech": "Kannst du mir helfen?"}', 95, NULL);

INSERT INTO categories_items VALUES (1, 1, 50, 1, 1, 1, 15, 6);
INSERT INTO categories_items VALUES (2, 1, 50, 2, 2, 2, 23, 7);
INSERT INTO categories_items VALUES (3, 1, 50, 3, 3, 3, 13, 5);
INSERT INTO categories_items VALUES (4, 1, 50, 4, 4, 4, 1, 1);
INSERT INTO categories_items VALUES (5, 1, 50, 5, 5, 5, 3, 2);
INSERT INTO categories_items VALUES (6, 1, 50, 6, 6, 6, 4, 3);
INSERT INTO categories_items VALUES (7, 1, 50, 7, 7, 7, 6, 4);
INSERT INTO categories_items VALUES (8, 1, 50, 8, 8, 8, 27, 8);
INSERT INTO categories_items VALUES (9, 2, 100, 9, 9, 1, 29, 10);
INSERT INTO categories_items VALUES (10, 2, 100, 10, 10, 2, 5, 2);
INSERT INTO categories_items VALUES (11, 2, 100, 11, 11, 3, 10, 3);
INSERT INTO categories_items VALUES (12, 2, 100, 12, 12, 4, 25, 7);
INSERT INTO categories_items VALUES (13, 2, 100, 13, 13, 5, 2, 1);
INSERT INTO categories_items VALUES (14, 2, 100, 14, 14, 6, 24, 6);
INSERT INTO categories_items VALUES (15, 2, 100, 15, 15, 7, 28, 9);
INSERT INTO categories_items VALUES (16, 2, 100, 16, 16, 8, 26, 8);
INSERT INTO categories_items VALUES (17, 2, 100, 17, 17, 9, 11, 4);
INSERT INTO categories_items VALUES (18, 2, 100, 18, 18, 10, 14, 5);
INSERT INTO categories_items VALUES (19, 4, 2000, 19, 19, 1, 12, 3);
INSERT INTO categories_items VALUES (20, 4, 2000, 20, 20, 2, 30, 6);
INSERT INTO categories_items VALUES (21, 4, 2000, 21, 21, 3, 7, 1);
INSERT INTO categories_items VALUES (22, 4, 2000, 22, 22, 4, 8, 2);
INSERT INTO categories_items VALUES (23, 4, 2000, 23, 23, 5, 21, 5);
INSERT INTO categories_items VALUES (24, 4, 2000, 24, 24, 6, 32, 8);
INSERT INTO categories_items VALUES (25, 4, 2000, 25, 25, 7, 31, 7);
INSERT INTO categories_items VALUES (26, 4, 2000, 26, 26, 8, 17, 4);
INSERT INTO categories_items VALUES (27, 8, 3000, 27, 27, 1, 20, 5);
INSERT INTO categories_items VALUES (28, 8, 3000, 28, 28, 2, 18, 3);
INSERT INTO categories_items VALUES (29, 8, 3000, 29, 29, 3, 19, 4);
INSERT INTO categories_items VALUES (30, 8, 3000, 30, 30, 4, 9, 1);
INSERT INTO categories_items VALUES (31, 8, 3000, 31, 31, 5, 16, 2);
INSERT INTO categories_items VALUES (32, 8, 3000, 32, 32, 6, 22, 6);
