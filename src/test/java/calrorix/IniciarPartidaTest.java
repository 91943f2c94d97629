package calrorix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Partida;
import calrorix.implementacao.Tabuleiro;

/** Job 3: quem pede sozinho recebe o erro e espera; com o segundo jogador a partida começa. */
public class IniciarPartidaTest {

	@Test
	public void segundoJogadorFicaComAsBrancasEComeca() throws Exception {
		// With false the local player connects first and gets Pretas, and the opponent, who joins
		// second, gets Brancas.
		Jogo.partida(false);
		final Partida partida = Partida.getInstance();
		assertEquals(CorPecas.PRETAS, partida.getJogador().getCor());
		assertEquals("Oponente", partida.getOponente().getNome());
		int pilhas = 0;
		for (int i = 0; i < 60; i++) {
			pilhas += Tabuleiro.getInstance().getPosicao(i).getPilha() != null ? 1 : 0;
		}
		// Every one of the 60 positions starts with a pilha.
		assertEquals(60, pilhas);
		Jogo.esperarPainel("Próximo jogador: Brancas (Oponente)");
	}
}
