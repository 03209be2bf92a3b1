/*
 * Groups static compatibility helpers, most of them independent of one another.
 * parseContentUriTriggers rebuilds a ContentUriTriggers from bytes that hold a count followed by
 * URI and flag pairs. The three word-list builders gather fixed blocks of words, either whole or
 * randomly sampled by a divisor. The Portuguese and French builders append one more block through
 * addPortugueseWords or addFrenchWords, and all three then remove duplicates before wrapping the
 * result in a WordList. getNotificationExtras and forceSetFactory2 reach hidden fields by
 * reflection and remember the outcome of the lookup, in NotificationExtrasCache and in this
 * class's two static fields. The remaining methods map plain ints to WorkManager enums and resolve
 * cursor columns.
 */
package app.compat;

import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.State;

import app.words.list.WordList;

import android.app.Notification;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;



/**
 * Holds only static members, so every method is called on the class itself and the two public
 * fields below are process-wide state.
 */
public final class CompatUtils
{
	/**
	 * Cached reflective handle to LayoutInflater's mFactory2 field. It stays null if the lookup in
	 * forceSetFactory2 failed, which makes later calls skip the write.
	 */
	public static Field factory2Field;
	/**
	 * Set to true after the first lookup attempt, whether or not the field was found, so a missing
	 * field is not searched for again on each call.
	 */
	public static boolean factory2Initialized;
	
	
	/**
	 * ContentUriTriggers (public)
	 */
	
	public static ContentUriTriggers parseContentUriTriggers(final byte[] bytes)
	{
		// The empty trigger set is both the result for null input and the object the loop fills,
		// so callers always get a non-null result.
		final ContentUriTriggers triggers = new ContentUriTriggers();
		if (bytes == null) {
			return triggers;
		}
		final ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
		ObjectInputStream objectStream = null;
		try
		{
			objectStream = new ObjectInputStream(byteStream);
			// The bytes are read strictly in this order: one int giving the number of entries,
			// then for each entry a modified-UTF-8 string holding the URI and a boolean for
			// descendant matching. For example, a count of 2 reads string, boolean, string,
			// boolean. A count of zero or less skips the loop entirely.
			for (int i = objectStream.readInt(); i > 0; i--)
			{
				final Uri uri = Uri.parse(objectStream.readUTF());
				final boolean triggerForDescendants = objectStream.readBoolean();
				// Adds directly into the new object's mTriggers collection, so no copy of the
				// entries is made here.
				triggers.mTriggers.add(new ContentUriTriggers.Trigger(uri, triggerForDescendants));
			}
		}
		catch (IOException e)
		{
			// A truncated or malformed stream ends the loop here after logging. Any triggers read
			// before the failure are still returned, so a partial set is possible.
			e.printStackTrace();
		}
		finally
		{
			// objectStream is still null only when the ObjectInputStream constructor itself threw,
			// for example on a bad stream header. Only then is its close skipped; the byte stream
			// is closed either way.
			if (objectStream != null)
			{
				try
				{
					objectStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			try
			{
				byteStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return triggers;
	}
	
	
	/**
	 * WordList (public)
	 */
	
	public static WordList buildPortugueseWordList(final int mult)
	{
		// Collects words from every block in order. Duplicates are allowed here because random
		// sampling draws with replacement; they are removed only at the end.
		ArrayList<String> words = new ArrayList<String>();
		
		// ----- 1 ---------------
		String[] wrds = { "para", "esta", "isso", "como", "mais", "aqui", "muito", "estou", "vamos", "fazer", // 1-10
						"isto", "minha", "tudo", "tenho", "agora", "quando",    "porque", "quem", "onde", "nada", // 11-20
						"entao", "dizer", "coisa", "pode", "mesmo", "disse",    "eles", "posso", "temos", "nunca", // 21-30
						"este", "casa", "assim", "acho", "quer", "tens",        "tempo", "ainda", "favor", "tambem", // 31-40
						"obrigado", "deus", "certo", "sobre", "melhor", "noite", "talvez", "sempre", "sabe", "vida", // 41-50
						"alguem", "anos", "homem", "dele",    "algo", "tinha", "senhor", "vais", "voces", "dois", // 51-60
						"pelo", "preciso", "claro", "essa", "verdade", "esse", "antes" }; // 61-67
		// Every block follows the same rule. With mult 1 the whole block is added. Otherwise len /
		// mult words are drawn at random, with replacement, from the full block. Integer division
		// rounds down, a mult larger than the block yields zero draws, a negative mult yields
		// none, and mult 0 throws ArithmeticException.
		int len = wrds.length;
		int c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			// A fresh unseeded Random is created for each block, so the sampled words differ from
			// call to call.
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 2 ---------------
		wrds = new String[]{ "ninguem", "tipo", "trabalho", "grande", "comigo",   "outra", "espera", "pouco", "dinheiro", "qual",
							"pois", "fora", "pela", "deve", "olha",               "filho", "toda", "hoje", "mulher", "meus",
							"todo", "nome", "seja", "outro", "nosso",             "nossa", "sair", "serio", "mundo", "quanto",
							"seus", "certeza", "dela", "amigo", "volta",          "carro", "tres", "passa", "embora", "novo",
							"deixa", "problema", "menos", "lugar", "consigo",     "sera", "dentro", "vezes", "lado", "primeiro",
							"contigo", "numa", "tentar", "parte", "cara",         "algum", "hora", "anda", "desculpe", "aquele",
							"obrigada", "sinto", "pensei", "homens", "duas",      "dias" };
		len = wrds.length;
		// len and c must be reset for each block, because the previous loop left c at its old
		// limit and len at its divided value.
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			// The count comes from this block's own length, so each block contributes in
			// proportion to its size.
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 3 ---------------
		wrds = new String[]{ "sabia", "gente", "gosto", "razao", "cabeca",   "amor", "fica", "somos", "pronto", "familia", // 1-10
							"entre", "ajuda", "frente", "policia", "ideia", "tarde", "suas", "porta", "tenha", "precisa", // 11-20
							"nenhum", "momento", "devia", "acha", "cidade",    "cima", "desde", "pessoa", "diga", "nova", // 21-30
							"podia", "seria", "caso", "tanto", "forma",           "quase", "fosse", "medo", "lhes", "conta", // 31-40
							"optimo", "contra", "sido", "aquela", "arma",         "caminho", "sorte", "cuidado", "primeira", "cada", // 41-50
							"deixe", "semana", "feliz", "trabalhar", "alguns",    "espero", "maneira", "tive", "olhos", "faço", // 51-60
							"vejo", "rapaz" }; // 61-62
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 4 ---------------
		wrds = new String[]{ "fala", "durante", "acabou", "quarto", "feito",  "maos", "sangue", "ouve", "faca", "causa", // 1-10
							"meio", "filha", "agua", "juntos", "lamento",     "perto", "teus", "jogo", "cinco", "umas", // 11-20
							"ultima", "logo", "manha", "chefe", "acredito",   "calma", "unica", "ouvi", "terra", "guerra", // 21-30
							"rapido", "digo", "baixo", "dificil", "comecar",  "comer", "espere", "mesma", "capitao", "corpo", // 31-40
							"dolares", "numero", "usar", "maior", "segundo",  "jack", "escola", "dormir", "quatro", "seguranca", // 41-50
							"coracao", "raio", "havia", "teve", "buscar",     "presidente", "chega", "pequeno", "forca", "ontem", // 51-60
							"prazer" }; // 61
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 5 ---------------
		wrds = new String[]{ "procura", "viver", "sentir", "meses", "chama", "pedir", "conheco", "devo", "rapariga", "perder", // 1-10
							"pergunta", "marido", "eram", "fazes", "altura", "olhe", "velho", "tras", "fazendo", "equipa", // 11-20
							"pais", "telefone", "acabar", "teria", "possivel", "elas", "venha", "muita", "pena", "gosta", // 21-30
							"vivo", "vindo", "longe", "penso", "acordo", "vossa", "pensa", "errado", "estranho", "veio", // 31-40
							"facil", "sente", "brincar", "licenca", "suficiente", "seis", "mudar", "plano", "fogo", "livro", // 41-50
							"irma", "dizem", "falta", "fazem", "jantar",          "cama", "leva", "foste", "sozinho", "adoro", // 51-60
							"exactamente" }; // 61
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 6 ---------------
		wrds = new String[]{ "tuas", "alem", "palavra", "sala", "consegue", "pagar", "seguir", "possa", "atencao", "fique",    // 1-10
							"passou", "comida", "culpa", "ligar", "bastante", "continua", "correr", "boca", "unico", "menina",      // 11-20
							"deixou", "medico", "proprio", "chegou", "fico", "minuto", "especial", "lembro", "forte", "mostrar",    // 21-30
							"filme",  "provavelmente", "cala", "partir",           "diferente", "pior", "proxima", "cafe", "direito", "existe",  // 31-40
							"boas", "resto", "pare", "toma", "quis",               "viste", "lembra", "hospital", "arranjar", "descobrir",  // 41-50
							"conhece", "bebe", "manter", "jogar", "encontrei",     "demasiado", "vosso" }; // 51-57
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 7 ---------------
		wrds = new String[]{ "ponto", "sentido", "sinal", "ganhar", "haver", "seguro", "crianca", "ultimo", "sistema", "prisao", // 1-10
							"linda", "esposa", "local", "peço", "musica",         "acontece", "sitio", "trouxe", "pequena", "salvar", // 11-20
							"oportunidade", "encontro", "capaz", "comprar", "aviao", "achei", "chao", "natal", "jovem", "negocio", // 21-30
							"banho", "livre", "alto", "situacao", "miudo",        "connosco", "tratar", "cedo", "veja", "apanhar", // 31-40
							"entra", "futuro", "proximo", "entendo", "nave",      "final", "vontade", "cabelo", "certa", "general" }; // 41-50
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			// After the seventh block the list holds every word once when mult is 1. Otherwise it
			// holds the sum, over the blocks, of each block length divided by mult and rounded
			// down.
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// The helper block is appended before de-duplication, so its words take part in it, and it
		// follows the same mult rule.
		addPortugueseWords(words, mult);
		// Passing the list through a HashSet drops repeated words, including repeats produced by
		// sampling. With mult above 1 the final list can therefore hold fewer words than were
		// drawn. Afterwards the order is HashSet iteration order, not block order.
		HashSet<String> hs = new HashSet<String>();
		hs.addAll(words);
		words.clear();
		words.addAll(hs);
		
		return new WordList(words, "");
	}
	
	
	public static WordList buildFrenchWordList(final int mult)
	{
		// Built the same way as the Portuguese list: seven inline blocks, each added whole or
		// sampled, then the helper block, then de-duplication.
		ArrayList<String> words = new ArrayList<String>();
		
		// ----- 1 ---------------
		String[] wrds = new String[]{ "pour","dans","plus","sont","avec",     "mais","tout","nous","fait","aussi", // 1-10
									"leur","bien","peut","deux","encore",     "marche","donc","cours","moins","sans",// 11-20
									"entre","faire","elle","vous","prix",     "dont","egalement","effet","pays","millions", // 21-30
									"Belgique","mois","taux","temps","groupe","societe","tous","soit","faut","fois", // 31-40
									"sera","contre","dernier","etait","chez", "monde","sous","reste","trois","notre", // 41-50
									"doit","nouveau","avant","exemple","compte" }; // 51-55
		int len = wrds.length;
		int c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			// This first block holds 55 words, so mult 2 draws 55 / 2 = 27 words, and that count
			// can shrink further once duplicates are removed.
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 2 ---------------
		wrds = new String[]{ "belge",  "premier", "terme", "avait","cela",  "niveau",  "benefice", "travail", "trop", "hausse", // 1-10
							 "secteur","part",    "croissance","rapport","annee","base", "Bourse",     "lors",    "vers", "souvent", // 11-20
							 "autre",  "peuvent", "nombre", "point",  "jour",  "place",  "grand",     "permet",  "politique", "chaque", // 21-30
							 "chiffre","produit", "rien",   "mieux", "celui", "qualite", "vente",     "production","action","baisse", // 31-40
							 "votre",  "risque",  "debut",  "voir",  "avons", "moment",  "question",  "titre",  "doute", "long", // 41-50
							 "petit",  "notamment","droit", "heures","service","demande","ceux",      "bonne",  "seront" }; // 51-59
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 3 ---------------
		wrds = new String[]{ "economique","raison",   "situation","possible","tant",    "parce",    "seul",     "vient",   "jusqu",   "quatre", // 1-10
							 "mise",    "semble",     "fort",   "frais",     "lieu",     "gestion",  "font",     "quand",   "capital", "projet", // 11-20
							 "reseau",  "plan",       "outre",  "type",      "pendant",  "mesure",   "public",   "dire",    "veut",    "present", // 21-30
							 "passe",   "forme",      "mettre", "trouve",    "moyen",    "choix",    "doivent",  "simple",  "periode", "enfants", // 31-40
							 "assez",   "programme",  "general","president", "personne", "tard",     "loin",     "explique","cinq",    "contrat", // 41-50
							 "rendement","fonction",  "offre",  "client",    "environ",  "ministre", "cadre",    "sens",    "etaient" }; // 51-59
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 4 ---------------
		wrds = new String[] {"securite", "Paris",    "sorte",  "decembre","suite",  "janvier",  "donne",  "vrai", "cause",  "suis",  // 1-10
							 "juin",   "peine",      "certain","septembre","sommes", "famille",  "pris",   "gens", "chose",  "afin",  // 11-20
							 "differents","technique","americain","livre","octobre","sein",     "dollar", "Enfin","haut",  "porte", // 21-30
							 "duree",  "jeune",     "puis",   "aucun",   "tandis",  "coup",     "existe", "propre","carte", "crise", // 31-40
							 "atteint","Quant",      "ville",  "mars",    "marque",  "ligne",    "devant", "total", "serie", "quoi",  // 41-50
							 "eleve",  "position",   "connu",  "principe","tendance","court",    "evidemment", "resultat" }; // 51-58
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 5 ---------------
		wrds = new String[] {"aura", "parmi", "face", "durant", "difficile",   "pratique", "vendre",  "juillet", "region",  "filiale",  // 1-10
							"film",   "besoin", "mode", "realite", "femme",     "vaut",     "formation","prochain","genre",   "bureau",   // 11-20 
							"gros",   "estime", "realise","creation","novembre","faible",   "terrain", "site",    "moitie",   "avril",   // 21-30
							"vont",   "call", "firme", "perte", "sait",         "prend",    "vite", "strategie",  "marketing","presque",  // 31-40
							"manque","chef", "constitue","Internet","charge",   "nature",   "second", "payer",     "actuel",   "dispose", // 41-50
							"financier","membres","date","avaient","gamme",     "revanche", "comment" }; // 51-57
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 6 ---------------
		wrds = new String[] {"decision", "tour", "solution", "creer", "concerne", "cher",    "chacun", "lire", "decide", "mouvement", // 1-10
							"conseil",  "necessaire", "double", "sujet", "confiance",   "homme",    "ayant", "papier","commerce", "contraire", // 11-20
							"trimestre","difference", "formule", "voit", "permis",      "dossier",  "guerre","acheter","rendre",   "fevrier",  // 21-30
							"main",     "bons", "elements","unique","venir",         "courant",  "suffit","conserver","maximum", "force",    // 31-40
							"milliard", "soient", "franc",  "minimum","presse",        "presence", "sante", "pense", "compagnie", "publique", // 41-50
							"coeur",    "revenu", "table", "nettement" }; // 51-54
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 7 ---------------
		wrds = new String[] {"majorite", "potentiel", "moindre",  "recemment","reduction","large",     "traitement", "perdu", "etrangers", "parents", // 1-10
							"fond",     "capacite",  "quel",     "tient",     "taille",   "Allemagne", "propos",   "signifie","voie",      "blanc", // 11-20
							"noir",     "logiciel",  "continue", "bois",      "developper","oeuvre",    "structure","suivre",  "tiers",     "preuve", // 21-30
							"social",   "mondial",   "prevu",    "Japon",     "previsions","centrale",  "yeux",     "pied",    "juge",      "devra", // 31-40
							"corps",    "numero",    "reduire",  "texte",     "tenu",     "budget",     "pression", "style",   "montre",    "population", // 41-50
							"analystes","processus", "classique","dividende", "plein",    "Express",    "faudra" }; // 51-57
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// The helper appends its own block to the same list, so the de-duplication below covers it
		// too.
		addFrenchWords(words, mult);
		// The set compares words exactly, so capitalized entries such as Belgique or Paris would
		// stay distinct from any lowercase spelling.
		HashSet<String> hs = new HashSet<String>();
		hs.addAll(words);
		words.clear();
		words.addAll(hs);
		
		return new WordList(words, "");
	}
	
	
	/**
	 * Unlike the other two builders, this one uses eight inline blocks and calls no helper before
	 * de-duplication.
	 */
	public static WordList buildEnglishWordList(final int mult)
	{
		ArrayList<String> words = new ArrayList<String>();
		
		// ----- 1 ---------------
		String[] wrds = new String[]{ "that",  "with", "which", "have", "from",     "this", "were",   "they","their",  "said", // 1-10
									"them",    "would","been", "will",  "when",     "more",    "into", "your", "what",   "could", // 11-20
									"other",   "than", "some", "very",  "time",     "about",  "upon",  "only", "little", "like", // 21-30
									"then",    "made", "should","such", "great",    "before", "must",  "these","over",   "know", // 31-40
									"much",    "after","first","down",  "good",     "most",   "work",  "those","come",   "shall", // 41-50
									"himself", "came", "life", "make" }; // 51-54
		int len = wrds.length;
		int c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			// With the 54-word first block and mult 3, len becomes 18, so 18 random picks are made
			// from all 54 words.
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 2 ---------------
		wrds = new String[]{ "long",  "being","well",   "through","might",   "many", "even", "again", "back", "here",  // 1-10
							 "people","think","same",   "under",  "last",    "went", "found","take",  "hand", "place", // 11-20
							 "also",  "while","just",   "young",  "ever",    "give", "part", "face",  "right","left", // 21-30
							 "once",  "world","house",  "three",  "always",  "took", "head", "love",  "each", "night",// 31-40
							 "between","mind","tell",   "whom",   "thing",   "heart","lord", "whole", "days", "country",// 41-50
							 "both",  "find", "done",   "name",   "told" }; // 51-55
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 3 ---------------
		wrds = new String[]{ "look",  "having", "heard",  "seen",   "going",  "better", "home", "moment", "knew", "side", // 1-10
							"course", "among",   "full",   "enough", "woman",  "father", "soon", "gave",   "cannot", "small", // 11-20
							"door",   "room",    "water",  "want",   "word",   "whose",  "quite","light",  "best",   "does", // 21-30
							"morning","till",    "myself", "since",  "used",   "rather", "until","power",  "felt",   "thou", // 31-40
							"money",  "began",   "less",   "next",   "form",   "large",  "poor", "certain","year",   "together", // 41-50
							"matter", "kind",    "stood",  "order" }; // 51-54
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 4 ---------------
		wrds = new String[]{ "often", "sent",    "half",   "herself", "friend",   "wife", "keep",  "true", "hundred","round", // 1-10
							 "point", "state",   "white",  "believe", "person",   "read", "feet",  "case", "pour",   "city", // 11-20
							 "thus",  "children","alone",  "above",   "fact",     "high", "dear",  "english","says", "gone", // 21-30
							 "girl",  "least",   "perhaps","land",    "hope",     "nature","letter","open", "sure",   "indeed", // 31-40
							 "number","leave",   "four",   "body",    "women",    "either","thee", "free",  "help",   "wish", // 41-50
							 "business","during" }; // 51-52
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 5 ---------------
		wrds = new String[]{ "general","hour",   "held",  "second", "fire",   "speak", "whether", "reason", "manner",  "cried", // 1-10
							 "king",   "forth",  "question","call",  "terms",  "replied","lost",   "behind", "family",  "possible", // 11-20
							 "following","feel", "electronic","cause","care",   "different","plus", "rest",   "soul",   "town", // 21-30
							 "mean",   "human",  "truth", "short",  "kept",   "subject", "french", "five",   "need",   "able", // 31-40
							 "strong", "earth",  "live",  "doubt",  "answer", "lady",  "hard",   "sort",   "sense" }; // 41-49
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 6 ---------------
		wrds = new String[]{ "beautiful","fear","character","turn","followed", "force", "bring", "close", "fine", "black", // 1-10
							"hold",     "dark", "written", "spirit","show",   "sight", "necessary","account","book","common", // 11-20
							"talk",     "story", "idea",  "ought", "line",    "early", "france", "paid", "else",   "river", // 21-30
							"across",   "miles", "copy",  "saying","mark",    "change","purpose","position","further","past", // 31-40
							"meet",     "deep", "happy", "seem",  "suddenly","stand", "strange","rose" }; // 41-48
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 7 ---------------
		wrds = new String[]{ "view",  "late",  "beyond",  "blood", "real",    "cold",  "service", "suppose","none",   "road", // 1-10
							 "forward","army",  "sound",   "agreement","clear","effect","pretty",  "daughter","husband","mine", // 11-20
							 "toward", "peace", "natural", "london","living",  "nous",  "remember","except", "below",  "office", // 21-30
							 "fair",  "american","fall",  "laid",  "doing",   "pass",  "note",    "hair",   "charge", "front", // 31-40
							 "horse", "receive", "attention","desire","play" }; // 41-45
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// ----- 8 ---------------
		wrds = new String[]{ "opinion", "gold",  "important", "master","paper",    "church",  "company", "tried",  "silence", "probably", // 1-10
							 "wind",    "especially", "distance", "length","strength","duty", "send",  "glad",   "beauty",  "fellow", // 11-20
							 "latter",  "bear",  "foot",      "trouble","gentleman","object", "smile", "wrong",   "chief",   "enemy", // 21-30
							 "chance",  "action","plain",     "walked",  "condition","rich",  "heavy",   "secret", "sweet",   "ship", // 31-40
							 "dinner",  "afraid" }; // 41-42
		len = wrds.length;
		c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			Random rand = new Random();
			// The last block has 42 words: mult 4 gives 42 / 4 = 10 picks, while mult 50 gives
			// none.
			len /= mult;
			while(c < len) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
		
		// Removes repeats from all eight blocks together, leaving HashSet iteration order.
		HashSet<String> hs = new HashSet<String>();
		hs.addAll(words);
		words.clear();
		words.addAll(hs);
		
		return new WordList(words, "");
	}
	
	
	/**
	 * Notification (public)
	 */
	public static Bundle getNotificationExtras(final Notification notification)
	{
		// From API 19 the platform exposes extras as a public field, so neither reflection nor the
		// lock is needed.
		if (Build.VERSION.SDK_INT >= 19) {
			return notification.extras;
		}
		// Below API 19 the field is reached by reflection. The lock serializes the lookup and the
		// writes to the shared cache entries, so concurrent callers do not race on them.
		synchronized(NotificationExtrasCache.lock) {
			// Once extrasMissing is set, every later call skips reflection and returns null.
			if(!NotificationExtrasCache.extrasMissing) {
				try {
					if(NotificationExtrasCache.extrasField == null) {
						final Field field = Notification.class.getDeclaredField("extras");
						// A field named extras that is not a Bundle cannot be used as one. The
						// failure is remembered so the check is not repeated.
						if(!Bundle.class.isAssignableFrom(field.getType())) {
							Log.e("NotificationCompat", "Notification.extras field is not of type Bundle");
							NotificationExtrasCache.extrasMissing = true;
							return null;
						}
						// setAccessible must be called before get or set on a non-public field.
						// The Field is then cached for all later calls.
						field.setAccessible(true);
						NotificationExtrasCache.extrasField = field;
					}
					
					Bundle extras = (Bundle) NotificationExtrasCache.extrasField.get(notification);
					// A notification without extras gets a new empty Bundle written back into it,
					// so values the caller puts into the returned Bundle stay attached to the
					// notification.
					if(extras == null) {
						extras = new Bundle();
						NotificationExtrasCache.extrasField.set(notification, extras);
					}
					return extras;
					
				} catch (IllegalAccessException e) {
					Log.e("NotificationCompat", "Unable to access notification extras", e);
				} catch (NoSuchFieldException e2) {
					Log.e("NotificationCompat", "Unable to access notification extras", e2);
				}
				// Reached only after one of the two reflection exceptions. Marking the field
				// missing turns every later call into an immediate null return.
				NotificationExtrasCache.extrasMissing = true;
			}
		}
		// null is the result whenever old platforms could not use the field, so callers must
		// handle it.
		return null;
	}
	
	
	/**
	 * WordLists (helpers) (public)
	 */
	
	public static void addPortugueseWords(final List<String> words, final int mult)
	{
		// Appends a further block to the caller's list in place, using the same mult rule as the
		// inline blocks: all 45 words when mult is 1, or 45 / mult random picks otherwise, for
		// example 22 for mult 2. It removes no duplicates; the Portuguese builder does that after
		// calling it.
		final String[] wrds = new String[]{ "respeito","lindo","bonito","guarda","ordem",       "preocupes","mensagem","comecou","gajo", "noticias", // 1-10
									"acabei",  "louco",  "tira",   "vista",  "campo",       "linha",   "mesa",   "propria","assassino","emprego", // 11-20
									"amiga",   "barco",  "conversa","faria", "simples",    "missao",  "viagem", "ataque","consegui","bonita", // 21-30
									"grupo",   "real",   "completamente","doente","abrir",  "doutor",  "charlie","lista",  "crime",     "segunda", // 31-40
									"acredita","normal", "relacao","modo",   "resposta" }; // 41-45
		final int len = wrds.length; int c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			final Random rand = new Random();
			final int mlen = len / mult;
			while(c < mlen) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
	}
	
	public static void addFrenchWords(final List<String> words, final int mult)
	{
		// Works like addPortugueseWords on its own 55-word block and appends to the given list in
		// place. The list must accept additions, and mult 0 throws ArithmeticException from the
		// division.
		final String[] wrds = new String[]{ "prime",  "monnaie","precise","appel",  "travaux", "juste",  "terre",  "devenu", "rouge",    "memoire", // 1-10
									"rapide", "joue",   "objectif","salle",  "parle",    "musique", "autorites","chute",  "regime",  "liste", // 11-20
									"operation","bout", "lance",  "patron", "affiche",  "situe",   "etudes",  "condition","route","campagne", // 21-30
									"hors",   "culture","Commission","semestre","actifs","finalement","monetaire","passage","justice","page", // 31-40
									"tels",   "poids",  "commercial","entendu","accord",  "clair",  "euro",    "viennent","division","principal", // 41-50
									"superieur","atteindre","reference","telephone","management" }; // 51-55
		final int len = wrds.length; int c = 0;
		if(mult == 1)
			while(c < len) words.add(wrds[c++]);
		else {
			final Random rand = new Random();
			final int mlen = len / mult;
			while(c < mlen) { words.add(wrds[rand.nextInt(wrds.length)]); c++; }
		}
	}
	
	
	// Appends a "Class{HashCode" style tag for the given Object to the builder, even if its class overrides the toString() method.
	public static void appendClassAndHash(final Object o, final StringBuilder str)
	{
		// A null object is written as the text null alone, with no brace or hash.
		if(o == null) {
			str.append("null");
			return;
		}
		
		String className = o.getClass().getSimpleName();
		// Anonymous classes return an empty simple name
		if(className.length() <= 0)
		{
			// The fallback takes the binary name and keeps what follows the last dot, for example
			// app.ui.Screen$1 becomes Screen$1.
			className = o.getClass().getName();
			final int lastDotIndex = className.lastIndexOf('.');
			if(lastDotIndex > 0) {   // don't want the index to go to -1 and/or the beginning
				className = className.substring(lastDotIndex + 1);
			}
		}
		
		str.append(className);
		str.append('{');
		// identityHashCode ignores any overridden hashCode, so the tag reflects object identity.
		// It is written in lowercase hex, for example 255 becomes ff. Only the opening brace is
		// appended; anything after it is up to the caller.
		str.append(Integer.toHexString(System.identityHashCode(o)));
	}
	

	public static void forceSetFactory2(final LayoutInflater inflater, final LayoutInflater.Factory2 factory) {
		// The reflective lookup runs only while factory2Initialized is false. After the first
		// attempt the cached result, either the field or null, is reused.
		if(!factory2Initialized) {
			try {
				factory2Field = LayoutInflater.class.getDeclaredField("mFactory2");
				factory2Field.setAccessible(true);
			} catch (NoSuchFieldException e) {
				// A missing field is logged and leaves factory2Field null, so the write below is
				// skipped on this call and every later one.
				Log.e("LayoutInflaterCompatHC", "forceSetFactory2 Could not find field 'mFactory2' on class " + LayoutInflater.class.getName() + "; inflation may have unexpected results.", e);
			}
			factory2Initialized = true;
		}
		if(factory2Field != null) {
			try {
				// Writes the factory straight into the inflater's field, replacing whatever
				// Factory2 it held, without going through LayoutInflater's public setter.
				factory2Field.set(inflater, factory);
			} catch (IllegalAccessException e) {
				// An access failure is only logged, and the inflater keeps its previous factory.
				Log.e("LayoutInflaterCompatHC", "forceSetFactory2 could not set the Factory2 on LayoutInflater " + inflater + "; inflation may have unexpected results.", e);
			}
		}
	}
	
	
	/**
	 * Cursors (public)
	 */
	public static int getColumnIndexCompat(final Cursor cursor, final String columnName) {
		// Falls back to the backtick-quoted column name
		final int index = cursor.getColumnIndex(columnName);
		// getColumnIndex reports a missing column as -1. The retry wraps the name in backticks,
		// for example name becomes `name`, and getColumnIndexOrThrow throws
		// IllegalArgumentException if that form is missing too.
		return index >= 0 ? index : cursor.getColumnIndexOrThrow("`" + columnName + "`");
	}
	
	
	/**
	 * BackoffPolicy (public)
	 */
	
	public static BackoffPolicy backoffPolicyFromInt(final int i) {
		// Only 0 and 1 are accepted. Any other value, negatives included, throws rather than
		// falling back to a default policy.
		switch(i) {
			case 0 : return BackoffPolicy.EXPONENTIAL;
			case 1 : return BackoffPolicy.LINEAR;
			default: throw new IllegalArgumentException("Could not convert " + i + " to BackoffPolicy");
		}
	}
	
	/**
	 * NetworkType (public)
	 */
	
	public static NetworkType networkTypeFromInt(final int i) {
		// Accepts 0 through 4 in the order shown; values outside that range throw
		// IllegalArgumentException.
		switch(i) {
			case 0 : return NetworkType.NOT_REQUIRED;
			case 1 : return NetworkType.CONNECTED;
			case 2 : return NetworkType.UNMETERED;
			case 3 : return NetworkType.NOT_ROAMING;
			case 4 : return NetworkType.METERED;
			default: throw new IllegalArgumentException("Could not convert " + i + " to NetworkType");
		}
	}
	
	/**
	 * Worker State (public)
	 */
	
	public static State workStateFromInt(final int i) {
		// These codes are the inverse of workStateToInt below, so an int produced there converts
		// back to the same State. The two switches must be changed together.
		switch(i) {
			case 0 : return State.ENQUEUED;
			case 1 : return State.RUNNING;
			case 2 : return State.SUCCEEDED;
			case 3 : return State.FAILED;
			case 4 : return State.BLOCKED;
			case 5 : return State.CANCELLED;
			default: throw new IllegalArgumentException("Could not convert " + i + " to State");
		}
	}
	
	public static int workStateToInt(final State state) {
		// Switching on a null state throws NullPointerException before any case is tested. The
		// default branch is reached only by a State constant not listed here.
		switch(state) {
			case ENQUEUED : return 0;
			case RUNNING  : return 1;
			case SUCCEEDED: return 2;
			case FAILED   : return 3;
			case BLOCKED  : return 4;
			case CANCELLED: return 5;
			default: throw new IllegalArgumentException("Could not convert " + state + " to int");
		}
	}
	
	
}
