/*
 * Connects the game to the multiplayer proxy library in both directions. The instance created at
 * class load registers itself as the proxy's listener. Outgoing calls for connecting, starting a
 * match and sending moves go to the proxy. Incoming callbacks for a received move, a match start
 * or a lost opponent go to the Partida singleton, and a failed start is shown in a dialog.
 */
package calrorix.rede;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import javax.swing.JOptionPane;

import calrorix.implementacao.Lance;
import calrorix.implementacao.Partida;

public class AtorNetGames implements OuvidorProxy {

	private static AtorNetGames instance = new AtorNetGames();

	private static final long serialVersionUID = 2311786362989538570L;
	private Proxy proxy;

	public static AtorNetGames getInstance() {
		return instance;
	}

	public AtorNetGames() {
		this.proxy = Proxy.getInstance();
		// Without this registration the proxy would never call receberJogada or the other
		// callbacks.
		this.proxy.addOuvinte(this);
	}

	public void conectar(String address, String nomeUsuario)
			throws JahConectadoException, NaoPossivelConectarException,
			ArquivoMultiplayerException {
		this.proxy.conectar(address, nomeUsuario);
	}

	public void enviarJogada(Jogada jogada) {
		try {
			this.proxy.enviaJogada(jogada);
		} catch (NaoJogandoException e) {
			// A send failure is shown to the user and is not thrown to the caller.
			JOptionPane.showMessageDialog(
					null,
					new StringBuilder(
							"Erro ao enviar jogada!\n Erro:").append(e.getMessage())
							.toString());
		}
	}

	public void finalizarPartidaComErro(String message) {
		Partida partida = Partida.getInstance();
		// The message is ignored, and an error that arrives after the match has ended does
		// nothing.
		if (!partida.isPartidaEncerrada()) {
			partida.trataDesconexaoOponente();
		}
	}

	public String informarNomePosicao(int posicao) {
		return this.proxy.obterNomeAdversario(posicao);
	}

	public void iniciarNovaPartida(Integer posicao) {
		// For example, position 2 calls iniciarPartida(true), and 1 calls iniciarPartida(false).
		if (posicao == 2) {
			Partida.getInstance().iniciarPartida(true);
		} else {
			Partida.getInstance().iniciarPartida(false);
		}
	}

	public void iniciarPartida() {
		try {
			// This requests a two-player match. When not connected, the stack trace is printed and
			// nothing else happens.
			this.proxy.iniciarPartida(2);
		} catch (NaoConectadoException e) {
			e.printStackTrace();
		}
	}

	public void receberJogada(Jogada jogada) {
		// Every received move is taken to be a Lance, so any other Jogada type throws
		// ClassCastException.
		Lance lance = (Lance) jogada;
		Partida.getInstance().realizaLanceRecebido(lance);
	}

	public void receberMensagem(String msg) {

	}

	public void tratarConexaoPerdida() {

	}

	public void tratarPartidaNaoIniciada(String message) {
		JOptionPane.showMessageDialog(
				null,
				new StringBuilder(
						"Erro ao iniciar partida!\n Erro:").append(message)
						.toString());
	}
}
