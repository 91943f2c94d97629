package calrorix.implementacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** O que Movimento.realizaMovimento deixa no tabuleiro: pilhas, contagens e capturas. */
public class MovimentoTest {

	private final Tabuleiro tabuleiro = Tabuleiro.getInstance();

	@Before
	public void iniciar() {
		TabuleiroTest.montar();
	}

	/** Peças, capturas e alcance de cada pilha, para comparar com o tabuleiro recontado do zero. */
	private String estado() {
		// For each color, the capture count and the counts of the 3 piece kinds. Then the
		// reachable positions of each occupied position, with * marking a capture.
		final StringBuilder estado = new StringBuilder();
		for (int cor = 0; cor < 2; cor++) {
			estado.append(tabuleiro.getMovimentosCaptura(cor)).append(';');
			for (int peca = 0; peca < 3; peca++) {
				estado.append(tabuleiro.getNumeroPeca(cor, peca)).append(',');
			}
		}
		for (int i = 0; i < 60; i++) {
			if (tabuleiro.getPosicao(i).getPilha() != null) {
				estado.append('\n').append(i).append(':');
				for (PosicaoAcessivel acessivel : tabuleiro.getPosicao(i).getPosicaoAcessivel()) {
					estado.append(' ').append(acessivel.getPosicao()).append(acessivel.isCapturavel() ? "*" : "");
				}
			}
		}
		return estado.toString();
	}

	/** O que o movimento deixou deve ser o que a contagem inicial acha no mesmo tabuleiro. */
	private void assertIgualAoRecontado() {
		final String depois = estado();
		tabuleiro.iniciarContagem();
		tabuleiro.iniciarMovimentosPossiveis();
		// Recounting from the pilhas must match what realizaMovimento updated step by step.
		assertEquals(estado(), depois);
	}

	@Test
	public void capturaTomaAPosicaoEAbreAsLinhas() {
		new Movimento(4, 3).realizaMovimento();
		assertNull(tabuleiro.getPosicao(4).getPilha());
		assertEquals(CorPecas.BRANCAS, tabuleiro.getPosicao(3).getPilha().getCor());
		// Kind 2 starts at 15 per color, and the captured black piece leaves 14.
		assertEquals(14, tabuleiro.getNumeroPeca(CorPecas.PRETAS.getInt(), 2));
		assertIgualAoRecontado();
		// o Tott preto da 2 retoma a 3, e a 1 passa a alcançar a 3 por cima da 2 vazia
		new Movimento(2, 3).realizaMovimento();
		assertTrue(tabuleiro.isMovimentoPermitido(1, 3, true));
		assertIgualAoRecontado();
	}

	@Test
	public void empilharSomaAsAlturasECobreAPecaDeBaixo() {
		new Movimento(1, 0).realizaMovimento();
		assertNull(tabuleiro.getPosicao(1).getPilha());
		assertEquals(2, tabuleiro.getPosicao(0).getPilha().getAltura());
		// The covered piece no longer counts, so 15 becomes 14.
		assertEquals(14, tabuleiro.getNumeroPeca(CorPecas.PRETAS.getInt(), 2));
		assertIgualAoRecontado();
	}

	@Test
	public void passarNaoMudaNada() {
		final String antes = estado();
		// Origin and destination -1 stand for a pass.
		new Movimento(-1, -1).realizaMovimento();
		assertEquals(antes, estado());
	}
}
